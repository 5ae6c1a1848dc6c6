/*
 * Lists purchase orders, where each pending order (state 0) shows a live hours, minutes, seconds
 * countdown to its payment deadline, and completed (1) or cancelled (2) orders show a delete
 * action. setNewData hands the list to the base adapter and starts a once-a-second TimerTask. That
 * task runs on the Timer thread, lowers each running order's countTime by 1000 ms, and posts a
 * message to a main-looper Handler. The Handler then calls notifyItemChanged, so convert redraws
 * the row on the UI thread. The list is shared between those two threads and guarded by locking on
 * the adapter, and destroy must be called to stop the timer and drop queued refreshes.
 */
package com.ar.melvono.alfaromeo.personal.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.flow.OrderListResponse;
import com.ar.melvono.alfaromeo.personal.utils.VehiclelInfoUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.cloud.iov.util.ResourcesUtils;
import com.tencent.cloud.iov.util.image.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class OwnOrderRecyclerAdapter extends BaseQuickAdapter<OrderListResponse.OrdersBean, BaseViewHolder> {
    /**
     * The same list given to the base adapter, read by the timer thread; guarded by the adapter's
     * monitor.
     */
    private List<OrderListResponse.OrdersBean> mOrderList;
    private Timer mTimer;
    private MyTask mTask;
    /**
     * Pattern expected for each order's paymentTime; parsing happens inside the adapter lock.
     */
    private SimpleDateFormat mTimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Runs on the main thread, so timer ticks can refresh views; arg1 is the position and the
     * "update-time" payload marks a partial refresh.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    notifyItemChanged(msg.arg1,"update-time");

                    break;
            }
        }
    };

    public OwnOrderRecyclerAdapter() {
        super(R.layout.own_order_item_layout, null);
    }

    /**
     * Timer is nulled after cancel because a cancelled Timer cannot schedule again; the next
     * setNewData then builds a fresh one.
     */
    public void destroy() {
        mHandler.removeMessages(1);
        if (null != mTimer) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    @Override
    public void setNewData(@Nullable List<OrderListResponse.OrdersBean> data) {
        super.setNewData(data);
        // Pending refreshes are dropped with the swap since their positions refer to the old list.
        synchronized (this) {
            mOrderList = data;
            mHandler.removeMessages(1);
        }
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // Only one task may tick at a time; a second live task would take two seconds off every
        // second.
        if (mTask != null) {
            mTask.cancel();
        }
        mTask = new MyTask();
        // First tick at once, then every 1000 ms.
        mTimer.schedule(mTask, 0, 1000);
    }

    /**
     * Pads 0 to 9 to two digits, so 5 becomes "05" and 12 stays "12"; negatives are not padded, so
     * -3 stays "-3".
     */
    private String unitFormat(long i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse.OrdersBean item) {
        if (item.getOrderState() == 0) {
            ((TextView) helper.getView(R.id.tv_status)).setText("待支付");
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(ResourcesUtils.getColor(R.color.text_color_highlight_red));
            helper.getView(R.id.ll_cancle).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_count_down).setVisibility(View.VISIBLE);

            synchronized (this) {
                try {
                    // On a ParseException the stack trace is printed and countTime keeps its
                    // earlier value.
                    Date t2 = mTimeformat.parse(item.getPaymentTime());

                    // Recomputing from the clock on each bind resyncs the countdown, so it does
                    // not rely only on the timer's 1000 ms steps.
                    long remain = t2.getTime() - System.currentTimeMillis();
                    // A passed deadline shows zero and the row is refreshed as cancelled.
                    if (remain <= 0) {
                        remain = 0;
                        item.setOrderState(2);
                        // The refresh is queued rather than done here, so the row is redrawn as
                        // state 2 after this bind returns.
                        mHandler.sendMessage(mHandler.obtainMessage(1, helper.getLayoutPosition(), 0));
                    }
                    item.setCountTime(remain);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Splits countTime in ms; for example, 3,725,000 gives hour 1, minutes 62 minus 60 =
            // 2, second 3725 minus 3600 minus 120 = 5, shown as "01：02：05".
            long hour = item.getCountTime() / (3600 * 1000);
            long minutes = item.getCountTime() / (60 * 1000) - hour * 60;
            long second = item.getCountTime() / 1000 - hour * 60 * 60 - minutes * 60;

            ((TextView) helper.getView(R.id.tv_time)).setText(unitFormat(hour) + "：" + unitFormat(minutes) + "：" + unitFormat(second));
            ((TextView) helper.getView(R.id.tv_pay)).setText("支付订单");
        } else if (item.getOrderState() == 1) {
            ((TextView) helper.getView(R.id.tv_status)).setText("已完成");
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(ResourcesUtils.getColor(R.color.color7));
            helper.getView(R.id.ll_cancle).setVisibility(View.GONE);
            helper.getView(R.id.ll_count_down).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_pay)).setText("删除订单");
        } else if (item.getOrderState() == 2) {
            ((TextView) helper.getView(R.id.tv_status)).setText("已取消");
            ((TextView) helper.getView(R.id.tv_status)).setTextColor(ResourcesUtils.getColor(R.color.color7));
            helper.getView(R.id.ll_cancle).setVisibility(View.GONE);
            helper.getView(R.id.ll_count_down).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_pay)).setText("删除订单");
        }

        OrderListResponse.OrdersBean.TrafficInfoBean bean = item.getTrafficInfo();
        ((TextView) helper.getView(R.id.tv_title)).setText(bean.getTrafficPackageName());

        CarListResponse.CarListBean carBean;
        // Plate and nickname are cleared first so a recycled row shows blanks when no cached car
        // has this order's din; the first matching car wins.
        CarListResponse response = VehiclelInfoUtils.getInstance().getVehicleInfo();
        ((TextView) helper.getView(R.id.tv_plate)).setText("");
        ((TextView) helper.getView(R.id.tv_nick)).setText("");
        if(response != null && response.getNumOfTotalCars()>0){
            List<CarListResponse.CarListBean> list = response.getCarList();
            for(int i=0;i<list.size();i++){
                carBean = list.get(i);
                if(carBean.getDin().equals(item.getDin())){
                    ((TextView) helper.getView(R.id.tv_plate)).setText("车牌号："+carBean.getPlateNumber());
                    ((TextView) helper.getView(R.id.tv_nick)).setText("车辆昵称："+carBean.getCarNick());
                    break;
                }
            }
        }

        ((TextView) helper.getView(R.id.tv_name)).setText(item.getCarsTypeName());
        ((TextView) helper.getView(R.id.tv_vin)).setText("VIN：" + item.getVin());
        ImageUtils.bindImageView(((ImageView) helper.getView(R.id.iv_cat_pic)), item.getVehicleModelImg());
        ((TextView) helper.getView(R.id.tv_order_num)).setText(item.getCount() + "");

        ((TextView) helper.getView(R.id.tv_order_price)).setText(item.getPriceTotal());

        // Taps on these child views are reported through the base adapter's item-child click
        // callback.
        helper.addOnClickListener(R.id.ll_cancle);
        helper.addOnClickListener(R.id.tv_pay);
        helper.addOnClickListener(R.id.all_layout);
    }

    /**
     * Runs on the Timer's own thread, never the UI thread, so it only changes data and posts
     * messages.
     */
    class MyTask extends TimerTask {

        @Override
        public void run() {
            synchronized (OwnOrderRecyclerAdapter.this) {
                if (mOrderList == null || mOrderList.isEmpty())
                    return;
                int task_size = mOrderList.size();
                for (int i = 0; i < task_size; ++i) {
                    OrderListResponse.OrdersBean item = mOrderList.get(i);
                    // Only orders whose countTime is still positive tick and post refreshes.
                    if (item.getCountTime() > 0) {
                        long time_remain = item.getCountTime() - 1000;
                        // When this tick reaches zero or below, the order is set to state 2, so
                        // its next bind shows it as cancelled.
                        if (time_remain <= 0) {
                            item.setCountTime(0);
                            item.setOrderState(2);
                        }
                        item.setCountTime(time_remain);
                        Message msg = mHandler.obtainMessage(1);
                        // The list index is used as the adapter position to refresh.
                        msg.arg1 = i;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }
    }
}

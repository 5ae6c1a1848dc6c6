/*
 * Shows the details of one notification message that arrives as the "data" intent extra, together
 * with vehicle details saved in shared preferences. On creation it binds every view, sends a read
 * receipt to the presenter and picks a layout from the message type. The alarm layout shows an
 * address and a hotline, and the traffic warning layout shows remaining data. A tap on the hotline
 * asks the presenter for a phone number, and getCallNumber opens the dialer with that number or
 * shows the error message.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.message.CallNumberResponse;
import com.ar.melvono.alfaromeo.personal.modle.message.MessageCenterNotifyResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IMessageDetailsPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.MessageDetailsPressenter;
import com.ar.melvono.alfaromeo.personal.view.IMessageDetailsView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import java.text.DecimalFormat;

public class MessageDetailFlowView extends PersonalCenterBaseLoadingFlowView<IMessageDetailsPresenter> implements IMessageDetailsView {
    private TextView mVinTV;
    private TextView mPlateTV;
    private TextView mTimeTV;
    private TextView mPercentageTV;
    private TextView mFlowTV;
    private TextView mDescribeTV;
    private ImageView ivCar, mModeIV;
    private TextView mHotLineTV;
    private RelativeLayout mAdressRL;
    private RelativeLayout mHotLineRL;
    private TextView mAdressTV;
    private LinearLayout mFlowLL;
    private TextView mTitleTV;
    private int mFrom;
    private MessageCenterNotifyResponse data;
    private String din;
    private String vin;
    private String plate;
    private String photoUrl;
    private String type;
    private String nickname;


    public MessageDetailFlowView(Activity activity) {
        super(activity);
    }

    public MessageDetailFlowView(Activity activity, IContentViewContainer viewContainer) {
        super(activity, viewContainer);
    }

    @Override
    protected IMessageDetailsPresenter createPresenter() {
        return new MessageDetailsPressenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * The content view is set before the views are looked up, because each lookup goes through the
     * activity's window.
     */
    private void initView() {
        setContentView(R.layout.message_detail_activity);
        Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "消息详情").setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        Intent intent = getActivity().getIntent();
        mFrom = intent.getIntExtra("from", 0);
        // The extra must be present, because data is used without a null check just below.
        data = (MessageCenterNotifyResponse) getActivity().getIntent().getSerializableExtra("data");
        din = TXSharedPreferencesUtils.getValue("messageDin");
        vin = TXSharedPreferencesUtils.getValue("messageVin");
        plate = TXSharedPreferencesUtils.getValue("messagePlate");
        photoUrl = TXSharedPreferencesUtils.getValue("messagePhoto");
        type = TXSharedPreferencesUtils.getValue("messageType");
        nickname = TXSharedPreferencesUtils.getValue("messageNickname");
        ivCar = activity.findViewById(R.id.ivCar);
        mModeIV = activity.findViewById(R.id.iv_mode);
        mTitleTV = activity.findViewById(R.id.tv_title);
        mDescribeTV = activity.findViewById(R.id.tv_describe);
        mAdressTV = activity.findViewById(R.id.tv_address);
        mHotLineTV = activity.findViewById(R.id.tv_hot_line);
        mVinTV = activity.findViewById(R.id.tv_vin);
        mPlateTV = activity.findViewById(R.id.tv_plate);
        mTimeTV = activity.findViewById(R.id.tv_time);
        mPercentageTV = activity.findViewById(R.id.tv_percentage);
        mFlowTV = activity.findViewById(R.id.tv_flow);
        mFlowLL = activity.findViewById(R.id.ll_flow);
        mAdressRL = activity.findViewById(R.id.rv_address);
        mHotLineRL = activity.findViewById(R.id.rv_hot_line);

        // The read receipt is sent before any layout is filled in. Its response arrives in the
        // empty haveRead(BaseResponse) callback.
        haveRead(din, data.getUuid());
        // A switch on a String throws if the type is null. Any type other than the three listed
        // falls through to the generic layout.
        switch (data.getType()) {
            case "ALARM":
                loadWarningView();
                break;
            case "TRAFFIC_WARNING":
                loadRemindView();
                break;
            case "CERTIFICATION":
                loadCertificationView();
                break;
            default:
                loadAuthView();
                break;
        }
    }

    /**
     * This private overload sends the request. The public overload below receives the presenter's
     * reply.
     */
    private void haveRead(String din, String uuid) {
        getPresenter().haveRead(din, uuid);
    }

    @Override
    public void haveRead(BaseResponse baseResponse) {

    }

    /**
     * For a traffic warning, only the data section is shown, and the address and hotline rows are
     * hidden. The nested data object must not be null.
     */
    private void loadRemindView() {
        mModeIV.setImageResource(R.drawable.ic_wifi);
        mTitleTV.setText(data.getTitle());
        mDescribeTV.setText("查看流量使用详情和购买流量请前往个人中心-车联网流量购买");
        mVinTV.setText(TextUtils.isEmpty(vin) ? "" : vin);
        mPlateTV.setText(TextUtils.isEmpty(plate) ? "" : plate);
        ImageUtils.bindImageView(ivCar, photoUrl);
        mTimeTV.setText(data.getStringTimestamp());
        mAdressRL.setVisibility(View.GONE);
        mHotLineRL.setVisibility(View.GONE);
        mFlowLL.setVisibility(View.VISIBLE);
        // The count is shown as a percentage, so 20 becomes "20%".
        mPercentageTV.setText(data.getData().getCount() + "%");
        mFlowTV.setText(getNetFileSizeDescription(data.getData().getTrafficLeft()));
    }

    private void loadWarningView() {
        mModeIV.setImageResource(R.drawable.ic_warning);
        mTitleTV.setText(data.getTitle());
        // The text combines the stored vehicle type and nickname with the message context.
        mDescribeTV.setText("您的车辆" + type + "（" + nickname + "）检测到" + data.getContext() + "，存在被盗风险。");
        mVinTV.setText(TextUtils.isEmpty(vin) ? "" : vin);
        mPlateTV.setText(TextUtils.isEmpty(plate) ? "" : plate);
        mTimeTV.setText(data.getStringTimestamp());
        mAdressRL.setVisibility(View.VISIBLE);
        mHotLineRL.setVisibility(View.VISIBLE);
        mFlowLL.setVisibility(View.GONE);
        mAdressTV.setText(data.getData().getAlarmAddress());
        // The loading view stays up until getCallNumber hides it.
        mHotLineTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                getPresenter().getCallNumber();
            }
        });
    }

    /**
     * Certification messages use the context as the title. The icon and text depend on the status
     * code. An unknown status leaves both as the layout supplies them, and a null status throws in
     * the switch.
     */
    private void loadCertificationView() {
        mTitleTV.setText(data.getContext());
        mVinTV.setText(TextUtils.isEmpty(vin) ? "" : vin);
        mPlateTV.setText(TextUtils.isEmpty(plate) ? "" : plate);
        mTimeTV.setText(data.getStringTimestamp());
        mAdressRL.setVisibility(View.GONE);
        mHotLineRL.setVisibility(View.GONE);
        mFlowLL.setVisibility(View.GONE);
        switch (data.getData().getAvailableStatus()) {
            case "1":
                mModeIV.setImageResource(R.drawable.icon_msg_loading);
                mDescribeTV.setText("实名认证信息已提交审核！" +
                                        "\n审核结果将在2个工作日内完成，请您留意消息中心及短信通知");
                break;
            case "2":
                mModeIV.setImageResource(R.drawable.icon_msg_succeed);
                mDescribeTV.setText("您的车辆实名认证信息已通过运营商审核！" +
                        "\n您可开始体验爱车的各项车联网功能。");
                break;
            case "4":
                mModeIV.setImageResource(R.drawable.icon_msg_fail);
                mDescribeTV.setText("您的车辆实名认证信息未通过运营商审核！" +
                        "\n请您前往车辆列表，重新提交实名认证信息");
                break;
            case "6":
                mModeIV.setImageResource(R.drawable.icon_msg_unbind_succeed);
                mDescribeTV.setText("您的车辆已于当前Alfa Connect账号解除绑定关系，您将无法继续在此APP内查看，使用，操控该车辆。");
                break;
            case "10":
                mModeIV.setImageResource(R.drawable.icon_msg_succeed);
                mDescribeTV.setText("您已经完成车内点火激活操作！");
                break;
            default:
                break;
        }
    }

    /**
     * Fallback for any other message type: it shows the title and context unchanged, with every
     * optional section hidden.
     */
    private void loadAuthView() {
        mModeIV.setImageResource(R.drawable.ic_warning);
        mTitleTV.setText(data.getTitle());
        mDescribeTV.setText(data.getContext());
        mVinTV.setText(TextUtils.isEmpty(vin) ? "" : vin);
        mPlateTV.setText(TextUtils.isEmpty(plate) ? "" : plate);
        mTimeTV.setText(data.getStringTimestamp());
        mAdressRL.setVisibility(View.GONE);
        mHotLineRL.setVisibility(View.GONE);
        mFlowLL.setVisibility(View.GONE);
    }

    @Override
    public void getCallNumber(BaseResponse<CallNumberResponse> callNumberResponse) {
        int code = callNumberResponse.getCode();
        hideLoadingView();
        // Code 0 means the number was returned. Otherwise the server message is shown as a toast.
        if (code == 0) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + callNumberResponse.getData().getPhoneNumber()));
            getActivity().startActivity(intent);
        } else {
            CustomeDialogUtils.showToast(getActivity(), callNumberResponse.getMsg());
        }
    }

    // The input is a size in KB; returns it as a readable GB/MB/KB/B string
    private String getNetFileSizeDescription(String fileS) {
        try {
            StringBuffer sb = new StringBuffer();
            // The pattern always prints one decimal and drops a leading zero, so 0.5 would print
            // as ".5".
            DecimalFormat df = new DecimalFormat("###.0");
            // Multiplying by 1024 turns the KB input into bytes, despite the variable name. For
            // example, "2048" becomes 2,097,152, which reaches the MB branch and prints "2.0MB".
            double kiloByte = Long.valueOf(fileS) * 1024;
            if (kiloByte >= 1024 * 1024 * 1024) {
                kiloByte = kiloByte / (1024 * 1024 * 1024);
                sb.append(df.format(kiloByte)).append("GB");
            } else if (kiloByte >= 1024 * 1024) {
                kiloByte = kiloByte / (1024 * 1024);
                sb.append(df.format(kiloByte)).append("MB");
            } else if (kiloByte >= 1024) {
                kiloByte = kiloByte / 1024;
                sb.append(df.format(kiloByte)).append("KB");
            } else if (kiloByte < 1024) {
                // With whole-KB input, this branch only sees zero or negative values, which print
                // "0B".
                if (kiloByte <= 0) {
                    sb.append("0B");
                } else {
                    sb.append((int) kiloByte).append("B");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

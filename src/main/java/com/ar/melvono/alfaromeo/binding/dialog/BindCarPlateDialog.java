/*
 * Lets the user pick a licence plate prefix from one wheel and a code from a second wheel that
 * depends on it. initView wires the buttons, puts placeholder adapters on both wheels, then calls
 * getProvince, which shows a loading dialog and requests the plate list through PlateLoader. On a
 * successful response, handleGetPlateResponse fills the prefix wheel and loads the first entry's
 * codes. Changing the prefix replaces the code wheel's list and resets its position. Confirm
 * passes the two selected strings to the listener, and onDestroyView closes the loading dialog and
 * completes the loader's subject.
 */
package com.ar.melvono.alfaromeo.binding.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.adapter.BindCarAdapter;
import com.ar.melvono.alfaromeo.binding.loader.PlateLoader;
import com.ar.melvono.alfaromeo.binding.modle.bind.PlateResponse;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.tencent.cloud.iov.common.dialog.BaseDialogFragment;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.rx.SimpleObserver;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌选择
 */
public class BindCarPlateDialog extends BaseDialogFragment {

    WheelView wvProvince;
    WheelView wvCode;
    TextView tvCancle;
    TextView tvConfirm;


    /**
     * Indexes of the current selection on each wheel; codePosition is set back to 0 whenever
     * codeList is replaced.
     */
    private int provincePosition, codePosition;
    /**
     * Both lists stay null until a successful response arrives, and the confirm handler checks for
     * that.
     */
    private List<String> provinceList, codeList;
    private OnBindCarPlateSelectListener listener;

    private Dialog dialog;
    private PlateLoader loader;
    /**
     * Kept in the same order as provinceList, so wheel index i maps to plateList.get(i) and to
     * that entry's plate numbers.
     */
    private List<PlateResponse> plateList;


    @Override
    public int getLayoutID() {
        return R.layout.dialog_bind_car_area_select;
    }

    @Override
    public void initView() {
        wvProvince = (WheelView) view.findViewById(R.id.wvProvince);
        wvCode = (WheelView) view.findViewById(R.id.wvCity);
        tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        tvConfirm = (TextView) view.findViewById(R.id.tv_complete);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });


        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the data loads, the lists are null and confirm does nothing. With
                // provincePosition 2 and codePosition 5, it sends provinceList.get(2) and
                // codeList.get(5).
                if (listener != null && provinceList != null && codeList != null) {
                    listener.confirm(provinceList.get(provincePosition), codeList.get(codePosition));
                }
            }
        });

        // The loader must exist before getProvince runs, and the wheels need adapters before the
        // response handler replaces them.
        provincePosition = 0;
        codePosition = 0;
        loader = new PlateLoader();
        initWheelView();
        getProvince();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The loading dialog is a separate Dialog held by this fragment, so it is closed and
        // released here together with the view.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        if (loader != null) {
            // Completes the loader's subject and clears both references so the loader is not kept
            // after the view is gone.
            if (loader.mBehaviorSubject != null) {
                loader.mBehaviorSubject.onComplete();
                loader.mBehaviorSubject = null;
            }
            loader = null;
        }
    }

    private void initWheelView() {

        // A single empty item gives both wheels an adapter before any data arrives; both wheels
        // share this one adapter.
        List<String> strings = new ArrayList<>();
        strings.add("");

        BindCarAdapter adapter = new BindCarAdapter(strings);

        wvProvince.setTextColorCenter(Color.parseColor("#262626"));
        wvProvince.setTextColorOut(Color.parseColor("#A6A6A6"));
        wvProvince.setTextSize(17f);
        wvProvince.setCyclic(false);
        wvProvince.setAdapter(adapter);


        wvCode.setTextColorCenter(Color.parseColor("#262626"));
        wvCode.setTextColorOut(Color.parseColor("#A6A6A6"));
        wvCode.setTextSize(17f);
        wvCode.setCyclic(false);
        wvCode.setAdapter(adapter);


        wvProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                provincePosition = index;
                // Before loading finishes, plateList is null and only the index is stored.
                // Otherwise the code wheel gets the new prefix's list and position 0. For example,
                // codePosition 7 in a list of 10 must not carry over to a prefix with 3 codes.
                if (plateList != null) {
                    codeList = plateList.get(provincePosition).getPlateNumber();
                    wvCode.setAdapter(new BindCarAdapter(codeList));
                    wvCode.setCurrentItem(0);
                    codePosition = 0;
                }
            }
        });

        wvCode.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                codePosition = index;
            }
        });
    }

    private void getProvince() {
        showLoadingDialo();
        // The response is handled in onNext, which hides the loading dialog on both the success
        // and the error path.
        loader.getPlateList(new SimpleObserver<BaseResponse<List<PlateResponse>>>() {
            @Override
            public void onNext(BaseResponse<List<PlateResponse>> listBaseResponse) {
                super.onNext(listBaseResponse);
                handleGetPlateResponse(listBaseResponse);
            }
        });
    }


    private void handleGetPlateResponse(BaseResponse<List<PlateResponse>> response) {
        // Code 0 counts as success. Any other code closes the loader and shows the response
        // message as a toast.
        if (response.getCode() == 0) {
            plateList = response.getData();
            provinceList = new ArrayList<>();
            // Adds each entry's plate name in list order, which keeps the wheel index and
            // plateList aligned.
            for (PlateResponse plateResponse : plateList) {
                provinceList.add(plateResponse.getPlateName());
            }
            //wheelview place 0
            BindCarAdapter adapter = new BindCarAdapter(provinceList);
            wvProvince.setAdapter(adapter);
            wvProvince.setCurrentItem(0);

            // The code wheel starts with the first prefix's codes, matching the prefix wheel set
            // to item 0.
            codeList = plateList.get(0).getPlateNumber();
            wvCode.setAdapter(new BindCarAdapter(codeList));
            wvCode.setCurrentItem(0);
            dismissLoadingDialo();
        } else {
            dismissLoadingDialo();
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    /**
     * Callbacks for the two buttons: cancel carries nothing, and confirm carries the selected
     * prefix name and code string.
     */
    public interface OnBindCarPlateSelectListener {
        void cancel();

        void confirm(String province, String code);
    }


    /**
     * Builds the loading dialog from its own layout and style. Setting cancelable to false means
     * the back key does not close it, so only dismissLoadingDialo hides it.
     */
    public Dialog createLoadingDialog() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.llLoading);// 加载布局
        Dialog loadingDialog = new Dialog(getActivity(), R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;
    }


    /**
     * Creates the dialog lazily on first use and later only re-shows it when it is hidden, so
     * repeated calls never stack dialogs.
     */
    public void showLoadingDialo() {
        if (dialog == null) {
            dialog = createLoadingDialog();
            dialog.show();
        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Hides the dialog but keeps the instance for reuse; onDestroyView is what releases it.
     */
    public void dismissLoadingDialo() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public void setListener(OnBindCarPlateSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Bottom gravity and false for both cancel flags are the values this fragment reports to
     * BaseDialogFragment.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }


}

/*
 * Lets the user pick a province and then a city on two bottom-anchored wheels that are filled from
 * the server through BindCarLoader. initView wires the buttons, puts a blank placeholder on both
 * wheels and requests the provinces. The first province response also requests the cities of the
 * first province, and every later province scroll requests that province's cities. Each city
 * response replaces the city wheel and resets its index. A separate loading Dialog is shown during
 * requests and blocks both buttons, and onDestroyView dismisses it and completes the loader's
 * subject.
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
import com.ar.melvono.alfaromeo.binding.loader.BindCarLoader;
import com.ar.melvono.alfaromeo.binding.modle.bind.CityRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.CityResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.ProvinceResponse;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.tencent.cloud.iov.common.dialog.BaseDialogFragment;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.util.rx.SimpleObserver;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class BindCarAreaSelectDialog extends BaseDialogFragment {
    WheelView wvProvince;
    WheelView wvCity;
    TextView tvCancle;
    TextView tvConfirm;
    /**
     * Loading spinner: a plain Dialog separate from this fragment's own dialog, created on first
     * show and reused after that.
     */
    private Dialog dialog;
    private BindCarLoader loader;
    /**
     * Both lists stay null until their first successful response, and Confirm does nothing while
     * either one is null.
     */
    List<ProvinceResponse> provinceList;
    List<CityResponse> cityList;
    private int provincePosition;
    private int cityPosition;
    private OnBindCarAreaSelectListener listener;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_bind_car_area_select;
    }

    @Override
    public void initView() {
        wvProvince = view.findViewById(R.id.wvProvince);
        wvCity = view.findViewById(R.id.wvCity);
        tvCancle = view.findViewById(R.id.tv_cancle);
        tvConfirm = view.findViewById(R.id.tv_complete);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the loading dialog is up, so neither button acts on a
                // list that is still being replaced.
                if (dialog.isShowing()) {
                    return;
                }
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    return;
                }
                if (listener != null && provinceList != null && cityList != null) {
                    // Any exception, such as an index outside the list, is swallowed; confirm is
                    // then not called and the dialog stays open.
                    try {
                        ProvinceResponse province = provinceList.get(provincePosition);
                        CityResponse city = cityList.get(cityPosition);
                        listener.confirm(province.getProvinceName(),
                                province.getProvinceCode(), city.getCityName(),
                                city.getCityCode());
                    } catch (Exception e) {
                    }

                }
            }
        });

        provincePosition = 0;
        cityPosition = 0;

        // A new loader is made for each view, and getProvince and getCity do nothing once
        // onDestroyView has set it to null.
        loader = new BindCarLoader();

        // The placeholder adapters go on first, so both wheels have content before the province
        // request returns.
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
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        // Completing the subject and dropping the loader ends the request stream tied to this
        // view. The null checks cover a view that is destroyed before the loader was set.
        if (loader != null) {
            if (loader.mBehaviorSubject != null) {
                loader.mBehaviorSubject.onComplete();
                loader.mBehaviorSubject = null;
            }
            loader = null;
        }
    }

    private void initWheelView() {
        List<String> contents = new ArrayList<>();
        // One blank entry serves as a placeholder, and the same adapter serves both wheels until
        // the responses replace it.
        contents.add("");

        BindCarAdapter adapter = new BindCarAdapter(contents);
        wvProvince.setTextColorCenter(Color.parseColor("#262626"));
        wvProvince.setTextColorOut(Color.parseColor("#A6A6A6"));
        wvProvince.setTextSize(17);
        wvProvince.setCyclic(false);
        wvProvince.setAdapter(adapter);

        wvCity.setTextColorCenter(Color.parseColor("#262626"));
        wvCity.setTextColorOut(Color.parseColor("#A6A6A6"));
        wvCity.setTextSize(17);
        wvCity.setCyclic(false);
        wvCity.setAdapter(adapter);

        wvProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Every province change starts a city request. cityPosition is reset only when
                // that response arrives, but the loading dialog blocks Confirm until then, so a
                // stale city index is not confirmed.
                provincePosition = index;
                if (provinceList != null) {
                    // index matches provinceList because the wheel was built from that list, in
                    // the same order.
                    ProvinceResponse province = provinceList.get(index);
                    getCity(province.getProvinceCode());
                }
            }
        });

        wvCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                cityPosition = index;
            }
        });
    }

    /**
     * synchronized locks this fragment instance, and the loading dialog is shown before the
     * request starts.
     */
    private synchronized void getProvince() {
        if (loader != null) {
            showLoadingDialo();
            loader.getProvince(new SimpleObserver<BaseResponse<List<ProvinceResponse>>>() {
                @Override
                public void onNext(BaseResponse<List<ProvinceResponse>> response) {
                    super.onNext(response);
                    handleGetProvinceResponse(response);
                }
            });
        }
    }

    private synchronized void getCity(String provinceCode) {
        if (loader != null) {
            showLoadingDialo();
            loader.getCity(new CityRequest(provinceCode), new SimpleObserver<BaseResponse<List<CityResponse>>>() {
                @Override
                public void onNext(BaseResponse<List<CityResponse>> response) {
                    super.onNext(response);
                    handleGetCityResponse(response);
                }
            });
        }
    }

    private void handleGetProvinceResponse(BaseResponse<List<ProvinceResponse>> response) {
        if (response.getCode() == 0) {
            // provinceList is still null only on the first response. In that case the first
            // province's cities are requested at once, and an empty list makes get(0) throw.
            boolean firstLoad = provinceList == null;
            if (firstLoad) {
                List<ProvinceResponse> list = response.getData();
                ProvinceResponse province = list.get(0);
                getCity(province.getProvinceCode());
            }
            // On a later response only the province wheel is rebuilt; the city list stays as it
            // was.
            provinceList = response.getData();
            List<String> contents = new ArrayList<>();
            for (ProvinceResponse province : provinceList) {
                contents.add(province.getProvinceName());
            }
            BindCarAdapter adapter = new BindCarAdapter(contents);
            wvProvince.setAdapter(adapter);
            wvProvince.setCurrentItem(0);
            // On the first load the city request still owns the loading dialog.
            if (!firstLoad) {
                dismissLoadingDialo();
            }
        } else {
            // On a non-zero code the spinner is closed and the server message is shown as a toast,
            // while the wheels keep their current contents.
            dismissLoadingDialo();
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    private void handleGetCityResponse(BaseResponse<List<CityResponse>> response) {
        if (response.getCode() == 0) {
            cityList = response.getData();
            List<String> contents = new ArrayList<>();
            for (CityResponse city : cityList) {
                contents.add(city.getCityName());
            }
            BindCarAdapter adapter = new BindCarAdapter(contents);

            wvCity.setAdapter(adapter);
            wvCity.setCurrentItem(0);
            // Matches the wheel's reset to its first item: if city 5 was selected, the new
            // province's list shows entry 0 and cityPosition becomes 0.
            cityPosition = 0;
            dismissLoadingDialo();
        } else {
            dismissLoadingDialo();
            CustomeDialogUtils.showToast(getActivity(), response.getMsg());
        }
    }

    /**
     * Builds a non-cancelable loading dialog from the llLoading view of dialog_loading, stretched
     * to match its parent in both directions.
     */
    public Dialog createLoadingDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout layout = v.findViewById(R.id.llLoading);
        Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    public void showLoadingDialo() {
        // Does nothing while getDialog() returns null. Otherwise it creates the spinner once and
        // shows it again on later calls.
        if (getDialog() == null) {
            return;
        }
        if (dialog == null) {
            dialog = createLoadingDialog();
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissLoadingDialo() {
        // dismiss keeps the instance, so showLoadingDialo can show it again.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setListener(OnBindCarAreaSelectListener listener) {
        this.listener = listener;
    }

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

    /**
     * confirm receives both the display names and the codes of the chosen province and city.
     */
    public interface OnBindCarAreaSelectListener {
        void cancel();

        void confirm(String provinceName, String provinceCode, String cityName, String cityCode);
    }
}

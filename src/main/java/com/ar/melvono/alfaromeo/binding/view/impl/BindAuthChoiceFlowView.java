/*
 * Lets the user choose personal or enterprise authentication for the car whose VIN was saved under
 * "BindCarVin", and offers to unbind that car. onCreate inflates the layout, wires the clicks and
 * reads the VIN; each onStart shows loading and asks the presenter for the car list. The presenter
 * answers through getCarList, getAuthType and unbindCar. The car matched by VIN is kept in
 * carInfo, which fills the header and gates the delete action. The type field records which option
 * was clicked so the getAuthType callback knows which screen to open.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.dialog.UnbindCarDialog;
import com.ar.melvono.alfaromeo.binding.modle.bind.AuthTypeRequest;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse;
import com.ar.melvono.alfaromeo.binding.modle.car.CarListResponse.CarListBean;
import com.ar.melvono.alfaromeo.binding.modle.car.UnbindTelematicsRequest;
import com.ar.melvono.alfaromeo.binding.presenter.IAuthHomePresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.AuthHomePresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.view.IAuthHomeView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

public class BindAuthChoiceFlowView extends BindingBaseLoadingFlowView<IAuthHomePresenter>
        implements IAuthHomeView, OnClickListener {
    private TextView mPersonalTV;
    private TextView mEnterpriseTV;

    private TextView tvDelect;

    private String vin;
    /**
     * Set only when the loaded list holds an entry whose VIN equals vin; while null, the delete
     * action does nothing.
     */
    private CarListBean carInfo;

    private ImageView ivCar;
    private TextView tvVin;
    private TextView tvName;
    private TextView tvPlate;
    private TextView tvNick;
    private TextView tvStatus;
    /**
     * 1 for personal, 2 for enterprise; written on click before the request and read back in
     * getAuthType to pick the target screen.
     */
    private int type;


    public BindAuthChoiceFlowView(Activity activity) {
        super(activity);
    }

    public BindAuthChoiceFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    protected IAuthHomePresenter createPresenter() {
        return new AuthHomePresenter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        showLoadingView();
    	// onStart runs every time this view becomes visible again, so the car list and status are
    	// reloaded after returning from a child screen.
    	getPresenter().getCarList(0);
    }

    private void initView() {
        setContentView(R.layout.bind_auth_choice_activity);
        final Activity activity = getActivity();

        // The up arrow only finishes the activity; no request is cancelled.
        SystemUiUtils.showActionBar(activity, "选择认证类型")
                .setHomeAsUpListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                    }
                });
        mPersonalTV = (TextView) activity.findViewById(R.id.tv_personal);
        mEnterpriseTV = (TextView) activity.findViewById(R.id.tv_enterprise);
        ivCar = (ImageView) activity.findViewById(R.id.ivCar);
        tvName = (TextView) activity.findViewById(R.id.tv_name);
        tvVin = (TextView) activity.findViewById(R.id.tv_vin);
        tvPlate = (TextView) activity.findViewById(R.id.tv_plate);
        tvNick = (TextView) activity.findViewById(R.id.tv_nick);
        tvStatus = (TextView) activity.findViewById(R.id.tv_status);
        tvDelect = (TextView) activity.findViewById(R.id.tvDelect);

        mEnterpriseTV.setOnClickListener(this);
        mPersonalTV.setOnClickListener(this);
        tvDelect.setOnClickListener(this);

        // Read once at creation; the same value is used both to find the car in the list and in
        // every AuthTypeRequest.
        vin = TXSharedPreferencesUtils.getValue("BindCarVin");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The personal and enterprise branches send the same request and differ only in the type
        // value that getAuthType later reads.
        if (id == R.id.tv_personal) {
            type = 1;
            showLoadingView();
            getPresenter().getAuthType(new AuthTypeRequest(vin, type));
        } else if (id == R.id.tv_enterprise) {
            type = 2;
            showLoadingView();
            getPresenter().getAuthType(new AuthTypeRequest(vin, type));
        } else if (id == R.id.tvDelect) {
            onClickUnbindCar();
        }
    }

    @Override
	public void getCarList(BaseResponse<CarListResponse> model) {
		int code = model.getCode();
		// On success, loading is hidden inside handleGetCarListResponse, so only the error branch
		// hides it here.
		if(code == 0) {
			handleGetCarListResponse(model.getData());
		}else {
		    hideLoadingView();
			CustomeDialogUtils.showToast(getActivity(), model.getMsg());
		}
	}

	@Override
	public void unbindCar(BaseResponse model) {
		int responseCode = model.getCode();
		hideLoadingView();
		// On success the three binding keys are removed, the bind-step screen opens with isBindCar
		// true, and this activity finishes so back does not return to an unbound car.
		if(responseCode == 0) {
			//清除认证相关数据
			TXSharedPreferencesUtils.remove("isBindCar");
			TXSharedPreferencesUtils.remove("BindCarVin");
			TXSharedPreferencesUtils.remove("BindCarDin");
			Intent intent = Router.fromPath("/bind/step");
			intent.putExtra("isBindCar", true);
			ActivityUtils.startActivity(getActivity(), intent);
			getActivity().finish();
		} else {
            hideLoadingView();
			CustomeDialogUtils.showToast(getActivity(), model.getMsg());
		}
	}

	@Override
	public void getAuthType(BaseResponse model) {
        int code = model.getCode();
        hideLoadingView();
        // Loading is hidden before branching, so every outcome, including the dialog and toast,
        // leaves no spinner.
        if (code == 0) {
            if(type == 1) {
				psersonalIntent();
			} else {
				enterpriselIntent();
			}
		} else if(code == 11060) {
            CustomeDialogUtils.showDialog(getContext(), "您名下个人认证车辆已达5辆上限", "请选择其他认证类型", "确定", new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(view.getId() == R.id.tv_right) {
                        CustomeDialogUtils.cancleDialog();
                    }
                }
            });
        } else {
            CustomeDialogUtils.showToast(getActivity(), model.getMsg());
        }
	}

	private void handleGetCarListResponse(CarListResponse model) {
		// Linear scan where the first matching VIN wins; carInfo is not cleared first, so a reload
		// with no match keeps the earlier car.
		for(CarListBean bean : model.getCarList()) {
			if(vin.equals(bean.getVin())) {
				carInfo = bean;
				break;
			}
		}
		if(carInfo != null) {
			if(ivCar != null) {
				ImageUtils.bindImageView(ivCar, carInfo.getCarTypeImageUrl());
			}
			// The DIN is persisted under "BindCarDin", the key unbindCar later removes.
			TXSharedPreferencesUtils.setValue("BindCarDin",
					carInfo.getDin());
			tvName.setText(carInfo.getCarType());
			tvVin.setText(carInfo.getVin());

			tvPlate.setText(carInfo.getPlateNumber());
			tvNick.setText(carInfo.getCarNick());
			// Statuses 0, 1, 2 and 4 have labels; any other value, such as 3, leaves the label's
			// current text.
			switch(carInfo.getAvailableStatus()) {
			case 0:
				tvStatus.setText("未认证");
				break;
			case 1:
				tvStatus.setText("认证中");
				break;
			case 2:
				tvStatus.setText("已认证");
				break;
			case 4:
				tvStatus.setText("认证失败");
				break;
			default:
				break;
			}
		}
        // Runs whether or not a match was found, ending the loading started in onStart.
        hideLoadingView();
	}

	private void onClickUnbindCar() {
        // Without a matched car no confirmation is shown.
        if(carInfo!=null) {
            CustomeDialogUtils.showDialog(getContext(), "车辆绑定流程将终止，是否确认删除", "", "取消", "确定", new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(view.getId() == R.id.tv_right) {
                        CustomeDialogUtils.cancleDialog();

                        //解除绑定提交数据
                        handleUnbindCar();
                    } else if(view.getId() == R.id.tv_left){
                        CustomeDialogUtils.cancleDialog();
                    }
                }
            });
        }
	}

	/**
	 * After confirming, this second dialog collects a reason; onConfirm sends the DIN, turned into
	 * a string by +"", with that reason, and the presenter answers in unbindCar.
	 */
	private void handleUnbindCar() {
		final UnbindCarDialog dialog = new UnbindCarDialog();
		dialog.show(getActivity().getFragmentManager(), "UnbindCarDialog");
		dialog.setListener(new UnbindCarDialog.SelectedListener() {
            @Override
            public void onConfirm(String item, String msg) {
                dialog.dismiss();
                showLoadingView();
                UnbindTelematicsRequest unbindCarRequest = new UnbindTelematicsRequest(carInfo.getDin()+"", msg);
                getPresenter().unbindCar(unbindCarRequest);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
	}

	private void psersonalIntent() {
        Intent intent = Router.fromPath("/bind/auth/choice/personal");
        // The personal screen receives from=2; the enterprise route gets no extra.
        intent.putExtra("from", 2);

        ActivityUtils.startActivity(getActivity(), intent);
	}

	private void enterpriselIntent() {
        Intent intent = Router.fromPath("/bind/auth/enterprise");

        ActivityUtils.startActivity(getActivity(), intent);
	}
}

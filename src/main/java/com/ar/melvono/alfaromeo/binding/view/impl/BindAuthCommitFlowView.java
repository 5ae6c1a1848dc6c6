/*
 * Shows a summary of the BindCarRequest handed over in the intent extra "BindCarRequest" and
 * submits it when the commit button is tapped. initView reads the request, fills the views and
 * wires the button. The presenter replies through bindCar; the other IBindCarView callbacks are
 * left empty here. On success or code 11052 the VIN is saved under "BindCarVin", the key
 * BindAuthChoiceFlowView reads, and the bind-step screen opens with isBindCar false.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.binding.R;
import com.ar.melvono.alfaromeo.binding.modle.bind.BindCarRequest;
import com.ar.melvono.alfaromeo.binding.modle.bind.GetCarInfoResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.RecognitionVinResponse;
import com.ar.melvono.alfaromeo.binding.modle.bind.StoreResponse;
import com.ar.melvono.alfaromeo.binding.presenter.IBindCarPresenter;
import com.ar.melvono.alfaromeo.binding.presenter.impl.BindCarPresenter;
import com.ar.melvono.alfaromeo.binding.service.BindingBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.binding.view.IBindCarView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.image.ImageUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

import java.util.List;

public class BindAuthCommitFlowView extends BindingBaseLoadingFlowView<IBindCarPresenter> implements IBindCarView {

	private ImageView ivCar;
	private TextView mNameTV;
	private TextView mVinTV;
	private TextView mPlateTV;
	private TextView mNickTV;
	private TextView mAreaTV;
	private TextView mStoreTV;
	
	private TextView tvCommit;
	
	/**
	 * Comes from the intent extra; when it is absent the views stay empty and the commit button
	 * does nothing.
	 */
	private BindCarRequest bindCarRequest;
	
	public BindAuthCommitFlowView(Activity activity) {
		super(activity);
	}

    public BindAuthCommitFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

	@Override
	protected IBindCarPresenter createPresenter() {
		return new BindCarPresenter();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		initView();
	}

	private void initView() {
		setContentView(R.layout.bind_auth_commit_activity);

		final Activity activity = getActivity();
		SystemUiUtils.showActionBar(activity, "车辆所属认证")
				.setHomeAsUpListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						activity.finish();
					}
				});
		// Read before the views are filled, since every label below is taken from this request.
		bindCarRequest = (BindCarRequest) getActivity().getIntent().getSerializableExtra("BindCarRequest");
		ivCar = (ImageView) activity.findViewById(R.id.ivCar);
		mNameTV = (TextView) activity.findViewById(R.id.tv_name);
		mVinTV = (TextView) activity.findViewById(R.id.tv_vin);
		mPlateTV = (TextView) activity.findViewById(R.id.tv_plate);
		mNickTV = (TextView) activity.findViewById(R.id.tv_nick);
		mAreaTV = (TextView) activity.findViewById(R.id.tv_area);
		mStoreTV = (TextView) activity.findViewById(R.id.tv_store);
		tvCommit = (TextView) activity.findViewById(R.id.tv_commit);

		if(bindCarRequest!=null) {
			
			ImageUtils.bindImageView(ivCar, bindCarRequest.getCarImageUrl());
			mVinTV.setText(bindCarRequest.getVin());
			
			// Insert a separator dot after the plate's region prefix
			if(!TextUtils.isEmpty(bindCarRequest.getPlateNumber())) {
				StringBuilder builder = new StringBuilder(bindCarRequest.getPlateNumber());
				// A 7-character plate gets the dot after two characters, e.g. "A1B2C3D" becomes
				// "A1·B2C3D"; any other length gets it after three, e.g. "A1B2C3D4" becomes
				// "A1B·2C3D4".
				if(builder.length() == 7) {
					builder.insert(2, "·");
				} else {
					builder.insert(3, "·");
				}
				mPlateTV.setText(builder.toString());
			}
			mNickTV.setText(bindCarRequest.getCarNick());
			// Requires the request to carry a reseller; the area is shown as province/city, e.g.
			// "P/C".
			mAreaTV.setText(bindCarRequest.getReseller().getResellerProvince()+"/"+bindCarRequest.getReseller().getResellerCity());
			mStoreTV.setText(bindCarRequest.getReseller().getResellerName());
		}
		
		tvCommit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Loading shows only when a request exists; it is hidden again in bindCar.
				if(bindCarRequest!=null) {
				    showLoadingView();
					getPresenter().bindCar(bindCarRequest);
				}
			}
		});
	}

	/**
	 * The bind-car presenter interface also reports car info, VIN recognition and stores, which
	 * this screen does not use.
	 */
	@Override
	public void getCarInfo(BaseResponse<GetCarInfoResponse> model) {
	}

	@Override
	public void recognitionVin(BaseResponse<RecognitionVinResponse> model) {
	}

	@Override
	public void getStore(BaseResponse<List<StoreResponse>> model) {
	}

	@Override
	public void bindCar(BaseResponse model) {
		int responseCode = model.getCode();
        hideLoadingView();
		// Code 11052 is handled the same as success; finishing this activity keeps back from
		// returning to an already submitted form.
		if(responseCode == 0 || responseCode == 11052) {
			TXSharedPreferencesUtils.setValue("BindCarVin", bindCarRequest.getVin());
			Intent intent = Router.fromPath("/bind/step");
			intent.putExtra("isBindCar", false);
			ActivityUtils.startActivity(getActivity(), intent);
			getActivity().finish();
		} else if(responseCode == 11002) {
		    // Code 11002 shows a dialog saying the vehicle identification code is incorrect; only
		    // the right button closes it, and the user stays on this screen.
		    CustomeDialogUtils.showDialog(getContext(), "车辆识别代码不正确，请重新输入", "", "确定", new OnClickListener() {
				@Override
				public void onClick(View view) {
					if(view.getId() == R.id.tv_right) {
						CustomeDialogUtils.cancleDialog();
					}
				}
			});
		} else if(responseCode == 11038) {
		    // Code 11038 means the car is already bound by another user; the dialog points to
		    // customer service and only closes.
		    CustomeDialogUtils.showDialog(getContext(), "此车已被其他用户绑定", "如需帮助请联系客服中心", "确定", new OnClickListener() {
				@Override
				public void onClick(View view) {
					if(view.getId() == R.id.tv_right) {
						CustomeDialogUtils.cancleDialog();
					}
				}
			});
		} else {
			// Any other code shows the server message as a toast.
			CustomeDialogUtils.showToast(getActivity(), model.getMsg());
		}
	}
}

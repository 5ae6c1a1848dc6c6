/*
 * Shows the personal center: the user's nick and phone on top, and a list of entries whose taps
 * open other screens. onStart asks the shared account presenter for personal info and shows a
 * loader. getPersonalInfo fills the two labels, caches the data in PersonalInfoUtils and hides the
 * loader. List taps come from the adapter through itemAction, which maps row positions to routes.
 * Only the info request is made here, so the PIN and logout callbacks do nothing.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.service.LoginManager;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.adapter.PersonalCenterRecyclerAdapter;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.IsPinExistResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IPersonalAccountPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.PersonalAccountPresenter;
import com.ar.melvono.alfaromeo.personal.utils.PersonalInfoUtils;
import com.ar.melvono.alfaromeo.personal.view.IPersonalAccountView;
import com.tencent.cloud.iov.common.activity.InnerBrowserActivity;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.IovKernel;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.GetHostUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;
import com.tencent.cloud.uikit.widget.RecyclerView;

public class PersonalCenterFlowView extends PersonalCenterBaseLoadingFlowView<IPersonalAccountPresenter> implements IPersonalAccountView
		, PersonalCenterRecyclerAdapter.ViewClickListener {
	private TextView mNickTV;
	private TextView mPhoneTV;
	/**
	 * List of entries; the adapter reports row taps back to this view through ViewClickListener.
	 */
	private RecyclerView mListRV;
	private PersonalCenterRecyclerAdapter mAdapter;

	public PersonalCenterFlowView(Activity activity) {
		super(activity);
	}

	public PersonalCenterFlowView(Activity activity, IContentViewContainer containerView) {
		super(activity, containerView);
	}

	/**
	 * Reuses the account screen's presenter; only its getPersonalInfo is called from this view.
	 */
	@Override
	protected IPersonalAccountPresenter createPresenter() {
		return new PersonalAccountPresenter();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Unlike the account screen, this one sends the request before showing the loader.
		getPresenter().getPersonalInfo(new PersonalInfoRequest(IovKernel.getQQAppId(), IovKernel.getWeChatAppId()));
		showLoadingView();
	}

	private void initView() {
		setContentView(R.layout.personal_center_activity);

		final Activity activity = getActivity();
		SystemUiUtils.showActionBar(activity, "个人中心")
				.setHomeAsUpListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});

		mNickTV = activity.findViewById(R.id.tv_nick);
		mPhoneTV = activity.findViewById(R.id.tv_phone);
		mListRV = activity.findViewById(R.id.rv_list);
		// The list needs a layout manager to place its rows; a vertical LinearLayoutManager gives
		// a single column.
		mListRV.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAdapter = new PersonalCenterRecyclerAdapter(activity);
		// This view receives the adapter's row taps through itemAction.
		mAdapter.setViewClickListener(this);
		mListRV.setAdapter(mAdapter);
	}

	// Intent
	private void accountIntent() {
		Intent intent = Router.fromPath("/personal/account");
		ActivityUtils.startActivity(getActivity(), intent);
	}

	private void aboutIntent() {
		Intent intent = Router.fromPath("/about/alfa");
		ActivityUtils.startActivity(getActivity(), intent);
	}

	private void feedbackIntent() {
		Intent intent = Router.fromPath("/account/feedback");
		ActivityUtils.startActivity(getActivity(), intent);
	}

	private void notifyIntent() {
		Intent intent = Router.fromPath("/notify/preference");
		ActivityUtils.startActivity(getActivity(), intent);
	}

	private void customerIntent() {
		Intent intent = Router.fromPath("/customer/center");
		ActivityUtils.startActivity(getActivity(), intent);
	}

	private void flowIntent() {
		Intent intent = Router.fromPath("/flow/main");
		ActivityUtils.startActivity(getActivity(), intent);
	}

	/**
	 * Help is not routed; it opens the in-app browser directly, passing the help host from
	 * GetHostUtils as the "url" extra.
	 */
	private void helpIntent() {
		Intent intent = new Intent(getActivity(), InnerBrowserActivity.class);
		intent.putExtra("url", GetHostUtils.getHelpHost());
		ActivityUtils.startActivity(getActivity(), intent);
	}

	/**
	 * Positions must match the adapter's row order: 0 account, 1 flow, 2 customer center, 3
	 * notification preference, 4 help, 5 feedback, 6 about. Any other position is ignored.
	 */
	@Override
	public void itemAction(int position) {
		if (position == 0) {
			accountIntent();
		} else if (position == 6) {
			aboutIntent();
		} else if (position == 5) {
			feedbackIntent();
		} else if (position == 3) {
			notifyIntent();
		} else if (position == 2) {
			customerIntent();
		} else if (position == 1) {
			flowIntent();
		} else if (position == 4) {
			helpIntent();
		}
	}

	/**
	 * Handles the reply the same way as the account screen, except that the phone is shown as
	 * received, without masking.
	 */
	@Override
	public void getPersonalInfo(BaseResponse<PersonalInfoResponse> response) {
		if (response.getCode() == 0) {
			PersonalInfoUtils.getInstance().savePersonalInfo(response.getData());

			mNickTV.setText(response.getData().getNick());
			mPhoneTV.setText(response.getData().getUserPhone());
			hideLoadingView();
		} else if (response.getCode() == 11008) {
			LoginManager.getInstance().logout();
		} else {
			hideLoadingView();
			CustomeDialogUtils.showToast(getContext(), response.getMsg());
		}
	}

	/**
	 * Required by IPersonalAccountView; this screen never calls isPinExist or quitLogin on the
	 * presenter, so both callbacks are empty.
	 */
	@Override
	public void isPinExist(BaseResponse<IsPinExistResponse> response) {}

	@Override
	public void quitLogin(BaseResponse response) {}

	/**
	 * Same masking as the account screen: an 11-character string gives its first three characters,
	 * "****" and its last four, e.g. "12345678901" becomes "123****8901"; anything else gives "".
	 */
	public String getConcealPhoneNumber(String phone) {

		if(!TextUtils.isEmpty(phone) && phone.length() == 11) {
			return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
		}

		return "";
	}
}

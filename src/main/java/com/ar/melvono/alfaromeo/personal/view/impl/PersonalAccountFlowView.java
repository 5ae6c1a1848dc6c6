/*
 * Shows the signed-in user's account and security details and sends each row tap to the screen
 * that edits it. onStart shows a loading view and asks the presenter for personal info. The
 * presenter answers through getPersonalInfo, which fills the labels, caches the data in
 * PersonalInfoUtils and hides the loader. Most row taps start a routed activity at once; the PIN
 * row and quit first call the presenter and act in the isPinExist or quitLogin callback. The
 * email, spare phone and emergency contact routes read the cached info, so they depend on what
 * getPersonalInfo last saved.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.account.service.LoginManager;
import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoRequest;
import com.ar.melvono.alfaromeo.personal.modle.account.PersonalInfoResponse;
import com.ar.melvono.alfaromeo.personal.modle.account.pin.IsPinExistResponse;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.presenter.IPersonalAccountPresenter;
import com.ar.melvono.alfaromeo.personal.presenter.impl.PersonalAccountPresenter;
import com.ar.melvono.alfaromeo.personal.utils.PersonalInfoUtils;
import com.ar.melvono.alfaromeo.personal.view.IPersonalAccountView;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.kernel.IovKernel;
import com.tencent.cloud.iov.kernel.model.BaseResponse;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.iov.util.storage.TXSharedPreferencesUtils;
import com.tencent.cloud.uikit.utils.CustomeDialogUtils;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

public class PersonalAccountFlowView extends PersonalCenterBaseLoadingFlowView<IPersonalAccountPresenter> implements IPersonalAccountView
		, View.OnClickListener {
	/**
	 * Labels filled from the personal info response; the three phone labels get masked text from
	 * getConcealPhoneNumber.
	 */
	private TextView mNickTV;
	private TextView mPhoneTV;
	private TextView mEmailTV;
	private TextView mSparePhoneTV;
	private TextView mContactNameTV;
	private TextView mContactPhoneTV;
	private TextView mQuitTV;

	/**
	 * Tappable rows; initView registers this view as the click listener of each, and onClick tells
	 * them apart by view id.
	 */
	private LinearLayout mNickLL;
	private LinearLayout mPhoneLL;
	private LinearLayout mEmailLL;
	private LinearLayout mSparePhoneLL;
	private LinearLayout mContactNameLL;
	private LinearLayout mContactPhoneLL;
	private LinearLayout mPassLL;
	private LinearLayout mResetPinLL;

	public PersonalAccountFlowView(Activity activity) {
		super(activity);
	}

	public PersonalAccountFlowView(Activity activity, IContentViewContainer containerView) {
		super(activity, containerView);
	}

	/**
	 * Each view instance builds its own presenter, which reports back through the
	 * IPersonalAccountView callbacks below.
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
		// The loader stays until getPersonalInfo hides it, except on code 11008, where logout runs
		// and the loader is left as is.
		showLoadingView();
		getPresenter().getPersonalInfo(new PersonalInfoRequest(IovKernel.getQQAppId(), IovKernel.getWeChatAppId()));
	}

	private void initView() {
		// The layout must be set before the findViewById calls below, which look up ids in the
		// activity's content.
		setContentView(R.layout.personal_account_activity);

		final Activity activity = getActivity();
		// The home-as-up button only finishes the activity.
		SystemUiUtils.showActionBar(activity, "账号与安全")
				.setHomeAsUpListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});

		mNickTV = activity.findViewById(R.id.tv_nick);
		mPhoneTV = activity.findViewById(R.id.tv_phone);
		mEmailTV = activity.findViewById(R.id.tv_email);
		mSparePhoneTV = activity.findViewById(R.id.tv_spare_phone);
		mContactNameTV = activity.findViewById(R.id.tv_contact_name);
		mContactPhoneTV = activity.findViewById(R.id.tv_contact_phone);
		mQuitTV = activity.findViewById(R.id.tv_quit);

		mNickLL = activity.findViewById(R.id.ll_nick);
		mPhoneLL = activity.findViewById(R.id.ll_phone);
		mEmailLL = activity.findViewById(R.id.ll_email);
		mSparePhoneLL = activity.findViewById(R.id.ll_spare_phone);
		mContactNameLL = activity.findViewById(R.id.ll_contact_name);
		mContactPhoneLL = activity.findViewById(R.id.ll_contact_phone);
		mPassLL = activity.findViewById(R.id.ll_reset_pass);
		mResetPinLL = activity.findViewById(R.id.ll_modify_pin);

		mNickLL.setOnClickListener(this);
		mPhoneLL.setOnClickListener(this);
		mEmailLL.setOnClickListener(this);
		mSparePhoneLL.setOnClickListener(this);
		mContactNameLL.setOnClickListener(this);
		mContactPhoneLL.setOnClickListener(this);
		mPassLL.setOnClickListener(this);
		mResetPinLL.setOnClickListener(this);
		mQuitTV.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();

		// Ids are checked one by one; a view id not listed falls through and nothing happens.
		if (viewId == R.id.ll_nick) {
			modifyNickIntent();
		} else if (viewId == R.id.ll_phone) {
			registerPhoneIntent();
		} else if (viewId == R.id.ll_email) {
			accountEmailIntent();
		} else if (viewId == R.id.ll_spare_phone) {
			modifySparePhoneIntent();
		} else if (viewId == R.id.ll_contact_name) {
			// The contact name and contact phone rows open the same route; 7 and 8 select which
			// cached value emergencyContactIntent passes along.
			emergencyContactIntent(7);
		} else if (viewId == R.id.ll_contact_phone) {
			emergencyContactIntent(8);
		} else if (viewId == R.id.ll_reset_pass) {
			resetPassIntent();
		} else if (viewId == R.id.ll_modify_pin) {
			handleOnClickModifyPin();
		} else if (viewId == R.id.tv_quit) {
			showQuitLoginDialog();
		}
	}

	/**
	 * Handles the presenter's info reply: code 0 fills the labels and caches the data, 11008 logs
	 * out, and any other code hides the loader and toasts the server message.
	 */
	@Override
	public void getPersonalInfo(BaseResponse<PersonalInfoResponse> response) {
		if (response.getCode() == 0) {
			// Saved before the labels are set so that later row taps reading PersonalInfoUtils see
			// this response's values.
			PersonalInfoUtils.getInstance().savePersonalInfo(response.getData());

			mNickTV.setText(response.getData().getNick());
			mPhoneTV.setText(getConcealPhoneNumber(response.getData().getUserPhone()));
			mEmailTV.setText(response.getData().getEmail());
			mSparePhoneTV.setText(getConcealPhoneNumber(response.getData().getIovBackupPhone()));
			mContactNameTV.setText(response.getData().getEmergencyContactPerson());
			mContactPhoneTV.setText(getConcealPhoneNumber(response.getData().getEmergencyContactNumber()));

			TXSharedPreferencesUtils.setBoolean("isExistIDNumber", response.getData().isIdNumExist());

			hideLoadingView();
		} else if (response.getCode() == 11008) {
			LoginManager.getInstance().logout();
		} else {
			hideLoadingView();
			CustomeDialogUtils.showToast(getContext(), response.getMsg());
		}
	}

	/**
	 * Result of the logout request started from the quit dialog; the loader shown there is hidden
	 * whatever the code.
	 */
	@Override
	public void quitLogin(BaseResponse response) {
		hideLoadingView();

		if (response.getCode() == 0) {
			LoginManager.getInstance().logout();
		} else {
			CustomeDialogUtils.showToast(getContext(), response.getMsg());
		}
	}

	/**
	 * Result of the PIN check started by handleOnClickModifyPin: an existing PIN opens the PIN
	 * account screen, otherwise the set-PIN screen opens; a failed call only shows the message.
	 */
	@Override
	public void isPinExist(BaseResponse<IsPinExistResponse> response) {
		hideLoadingView();

		if (response.getCode() == 0) {
			if (response.getData().isExist()) {
				accountPinIntent();
			} else {
				setPinIntent();
			}
		} else {
			CustomeDialogUtils.showToast(getContext(), response.getMsg());
		}
	}

	private void showQuitLoginDialog() {
		 // One listener serves both dialog buttons, told apart by ids from the account module's R:
		 // the right button closes the dialog and starts logout, the left only closes it.
		 CustomeDialogUtils.showDialog(getContext(), "退出登录后，您将无法继续体验车辆", "互联功能，确定退出？", "取消", "确定", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view.getId() == com.ar.melvono.alfaromeo.account.R.id.tv_right) {
					CustomeDialogUtils.cancleDialog();
					// The loader is shown after the request is sent; quitLogin hides it when the
					// reply arrives.
					getPresenter().quitLogin();
					showLoadingView();
				} else if (view.getId() == com.ar.melvono.alfaromeo.account.R.id.tv_left) {
					CustomeDialogUtils.cancleDialog();
				}
			}
		});
	}

	/**
	 * The PIN row cannot route directly, because its target depends on whether a PIN exists, which
	 * needs a presenter round trip.
	 */
	private void handleOnClickModifyPin() {
		showLoadingView();
		getPresenter().isPinExist();
	}

	// Intent
	private void intoLoginIntent() {
		Intent intent = Router.fromPath("/login");
		ActivityUtils.startActivity(getActivity(), intent);
	}

	private void modifyNickIntent() {
		Intent intent = Router.fromPath("/modify/nick");
		ActivityUtils.startActivity(getActivity(), intent);
	}

	private void registerPhoneIntent() {
		Intent intent = Router.fromPath("/account/register/phone");
		ActivityUtils.startActivity(getActivity(), intent);
	}

	/**
	 * Opens /setting/email with from 2, the same target and extra that accountEmailIntent picks
	 * when no email is cached.
	 */
	private void settingEmailIntent() {
		Intent intent = Router.fromPath("/setting/email");
		intent.putExtra("from", 2);
		ActivityUtils.startActivity(getActivity(), intent);
	}

	/**
	 * With no cached email (null or empty) the user goes to set one with from 2; otherwise the
	 * existing-email screen opens with from 3.
	 */
	private void accountEmailIntent() {
		Intent intent;
		if (TextUtils.isEmpty(PersonalInfoUtils.getInstance().getPersonalInfo().getEmail())) {
			intent = Router.fromPath("/setting/email");
			intent.putExtra("from", 2);
		} else {
			intent = Router.fromPath("/account/email");
			intent.putExtra("from", 3);
		}

		ActivityUtils.startActivity(getActivity(), intent);
	}

	private void settingSparePhoneIntent() {
		Intent intent = Router.fromPath("/input/spare/phone");
		intent.putExtra("from", 4);
		ActivityUtils.startActivity(getActivity(), intent);
	}

	/**
	 * Same pattern as the email row: no cached backup phone opens the input screen with from 4,
	 * and an existing one opens the account screen with from 5.
	 */
	private void modifySparePhoneIntent() {
		Intent intent;
		if (TextUtils.isEmpty(PersonalInfoUtils.getInstance().getPersonalInfo().getIovBackupPhone())) {
			intent = Router.fromPath("/input/spare/phone");
			intent.putExtra("from", 4);
		} else {
			intent = Router.fromPath("/account/spare/phone");
			intent.putExtra("from", 5);
		}

		ActivityUtils.startActivity(getActivity(), intent);
	}

	/**
	 * A from of 7 adds the cached contact person as "name"; any other value adds the cached
	 * contact number as "phone", so 8 takes the phone branch.
	 */
	private void emergencyContactIntent(int from) {
		Intent intent = Router.fromPath("/emergency/contact");
		intent.putExtra("from", from);

		if (from == 7) {
			intent.putExtra("name", PersonalInfoUtils.getInstance().getPersonalInfo().getEmergencyContactPerson());
		} else {
			intent.putExtra("phone", PersonalInfoUtils.getInstance().getPersonalInfo().getEmergencyContactNumber());
		}

		ActivityUtils.startActivity(getActivity(), intent);
	}

	private void resetPassIntent() {
		Intent intent = Router.fromPath("/check/pass");
		intent.putExtra("from", 9);
		ActivityUtils.startActivity(getActivity(), intent);
	}

	private void accountPinIntent() {
		Intent intent = Router.fromPath("/account/pin");
		ActivityUtils.startActivity(getActivity(), intent);
	}

	private void setPinIntent() {
		Intent intent = Router.fromPath("/setting/pin");
		intent.putExtra("from", 5);
		ActivityUtils.startActivity(getActivity(), intent);
	}

	/**
	 * Masks only 11-character strings: "12345678901" becomes "123" + "****" + "8901", i.e.
	 * "123****8901". Null, empty or any other length gives "", so the label is blanked rather than
	 * showing an unmasked number.
	 */
	public String getConcealPhoneNumber(String phone) {

		if(!TextUtils.isEmpty(phone) && phone.length() == 11) {
			return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
		}

		return "";
	}
}

/*
 * Shows the signed-in user's email in a reused phone layout and offers a way to change it. The 修改
 * menu item opens the password check route with from set to 3 and finishes this screen, so the
 * user does not come back here afterwards. The up arrow only finishes the activity.
 */
package com.ar.melvono.alfaromeo.personal.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ar.melvono.alfaromeo.personal.R;
import com.ar.melvono.alfaromeo.personal.observer.PersonalCenterBaseLoadingFlowView;
import com.ar.melvono.alfaromeo.personal.utils.PersonalInfoUtils;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.router.Router;
import com.tencent.cloud.iov.util.ActivityUtils;
import com.tencent.cloud.uikit.ui.widget.IovToolbar;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

public class AccountEmailFlowView extends PersonalCenterBaseLoadingFlowView {
    public AccountEmailFlowView(Activity activity) {
        super(activity);
    }

    public AccountEmailFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is created, because the screen only reads cached personal info and sends no
        // requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.account_register_phone_activity);
        final Activity activity = getActivity();
        TextView mPhoneView = activity.findViewById(R.id.tv_phone);
        // The layout's tv_phone view is reused here to display the email.
        mPhoneView.setText(PersonalInfoUtils.getInstance().getPersonalInfo().getEmail());
        IovToolbar toolbar = SystemUiUtils.showActionBar(activity, "邮箱");
        toolbar.setMenuEnabled(true);
        toolbar.setMenu("修改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Router.fromPath("/check/pass");
                intent.putExtra("from",3);
                ActivityUtils.startActivity(getActivity(), intent);
                getActivity().finish();
            }
        });
        toolbar.setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}

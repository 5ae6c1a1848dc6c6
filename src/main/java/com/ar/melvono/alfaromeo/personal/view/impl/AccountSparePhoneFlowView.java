/*
 * Shows the stored backup phone number and offers two actions: edit from the toolbar menu and
 * delete from a text button. Both actions leave for the "/check/pass" route. They differ only in
 * the "from" code they send, 5 for edit and 6 for delete, so the next screen can tell them apart.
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

public class AccountSparePhoneFlowView extends PersonalCenterBaseLoadingFlowView {
    private TextView mPhoneTV;
    private TextView mDeleteTV;

    public AccountSparePhoneFlowView(Activity activity) {
        super(activity);
    }

    public AccountSparePhoneFlowView(Activity activity, IContentViewContainer container) {
        super(activity, container);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.account_spare_phone_activity);
        final Activity activity = getActivity();
        mPhoneTV = activity.findViewById(R.id.tv_phone);
        mDeleteTV = activity.findViewById(R.id.tv_delete_phone);
        // The number is read from the PersonalInfoUtils singleton when the view is created and is
        // not refreshed while the screen stays open.
        mPhoneTV.setText(PersonalInfoUtils.getInstance().getPersonalInfo().getIovBackupPhone());
        IovToolbar toolbar = SystemUiUtils.showActionBar(activity, "备用手机号");
        toolbar.setMenuEnabled(true);
        toolbar.setMenu("修改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPassIntent(5);
            }
        });
        toolbar.setHomeAsUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        mDeleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPassIntent(6);
            }
        });
    }

    /**
     * This screen finishes right after starting the next one, so returning from that screen does
     * not land back here.
     */
    private void checkPassIntent(int from) {
        Intent intent = Router.fromPath("/check/pass");
        intent.putExtra("from", from);
        ActivityUtils.startActivity(getActivity(), intent);
        getActivity().finish();
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter; the screen makes no requests of its own.
        return null;
    }
}

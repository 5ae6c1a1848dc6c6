/*
 * Shows a static example screen for document photos: it loads the example layout and an action bar
 * whose up button finishes the activity.
 */
package com.ar.melvono.alfaromeo.binding.view.impl;

import android.app.Activity;
import android.view.View;

import com.ar.melvono.alfaromeo.binding.R;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;
import com.tencent.cloud.iov.flow.view.impl.BaseFlowView;
import com.tencent.cloud.uikit.utils.SystemUiUtils;

public class BindPhotoExampleFlowView extends BaseFlowView {


    public BindPhotoExampleFlowView(Activity activity) {
        super(activity);
    }

    public BindPhotoExampleFlowView(Activity activity, IContentViewContainer containerView) {
        super(activity, containerView);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        setContentView(R.layout.bind_take_photo_example_activity);

        final Activity activity = getActivity();
        SystemUiUtils.showActionBar(activity, "上传示例")
                .setHomeAsUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                    }
                });
    }

    /**
     * No presenter is created, because the screen makes no requests and only displays its layout.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}

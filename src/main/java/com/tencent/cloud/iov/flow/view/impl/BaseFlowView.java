/*
 * Works as a lifecycle observer. Each event handler calls getPresenter(), which creates the
 * presenter on the first event and attaches the listener, then forwards the call when the
 * presenter is not null. Actions the presenter sends come back through ActionManager.handleAction
 * with this view as the target. Content goes to the container when one was given, otherwise to the
 * activity.
 */
package com.tencent.cloud.iov.flow.view.impl;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.cloud.iov.action.ActionManager;
import com.tencent.cloud.iov.action.IActionListener;
import com.tencent.cloud.iov.flow.presenter.IPresenter;
import com.tencent.cloud.iov.flow.view.IContentViewContainer;

/**
 * A screen's view part. Added as an observer of its host's lifecycle, it receives onCreate() …
 * onDestroy() (subclasses override them and call super first) and forwards them to its presenter,
 * whose actions come back to this view through ActionManager.
 */
public abstract class BaseFlowView<P extends IPresenter> implements LifecycleObserver {

    private final Activity mActivity;
    private final IContentViewContainer mContainer;
    private P mPresenter;
    /**
     * Separate from the null check, so a null result from createPresenter is not retried and
     * createPresenter runs at most once.
     */
    private boolean mPresenterCreated;

    /**
     * One listener per view; handleAction's result is ignored, so an action no handler accepts is
     * dropped.
     */
    private final IActionListener mActionListener = new IActionListener() {
        @Override
        public void onAction(String action, Object... args) {
            ActionManager.handleAction(BaseFlowView.this, action, args);
        }
    };

    public BaseFlowView(Activity activity) {
        this(activity, null);
    }

    public BaseFlowView(Activity activity, IContentViewContainer container) {
        mActivity = activity;
        mContainer = container;
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        if (!mPresenterCreated) {
            mPresenterCreated = true;
            mPresenter = createPresenter();
            if (mPresenter != null) {
                // Attached before any lifecycle call reaches the presenter.
                mPresenter.setActionListener(mActionListener);
            }
        }
        return mPresenter;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    protected void setContentView(@LayoutRes int layoutId) {
        if (mContainer != null) {
            // Inflated with no parent, so the layout root's XML layout params are not applied.
            mContainer.setContentView(LayoutInflater.from(mActivity).inflate(layoutId, null));
        } else {
            mActivity.setContentView(layoutId);
        }
    }

    protected void setContentView(View view) {
        if (mContainer != null) {
            mContainer.setContentView(view);
        } else {
            mActivity.setContentView(view);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // getPresenter() fills mPresenter, so the next line uses the same instance.
        if (getPresenter() != null) {
            mPresenter.onCreate();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (getPresenter() != null) {
            mPresenter.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (getPresenter() != null) {
            mPresenter.onResume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (getPresenter() != null) {
            mPresenter.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (getPresenter() != null) {
            mPresenter.onStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (getPresenter() != null) {
            mPresenter.onDestroy();
        }
    }
}

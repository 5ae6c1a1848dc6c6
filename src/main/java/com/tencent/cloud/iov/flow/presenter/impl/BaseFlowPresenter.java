/*
 * Creates the loader once, on first getLoader call. onCreate subscribes createObserver() to the
 * loader's stream and keeps the Disposable; onDestroy disposes it and detaches the listener.
 * Actions go to the attached listener, or to a no-op listener when none is attached.
 */
package com.tencent.cloud.iov.flow.presenter.impl;

import com.tencent.cloud.iov.action.IActionListener;
import com.tencent.cloud.iov.flow.loader.impl.BaseFlowLoader;
import com.tencent.cloud.iov.flow.presenter.IActionPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Presenter base: owns a loader, subscribes createObserver() to its data stream on create and
 * passes actions to the attached view's listener.
 */
public abstract class BaseFlowPresenter<T, L extends BaseFlowLoader<T>> implements IActionPresenter {

    /**
     * Actions sent before a listener is set, or after onDestroy, go here and are dropped instead
     * of causing a NullPointerException.
     */
    private static final IActionListener EMPTY_LISTENER = new IActionListener() {
        @Override
        public void onAction(String action, Object... args) {
        }
    };

    private L mLoader;
    private IActionListener mActionListener;
    private Disposable mDisposable;

    protected abstract L createLoader();

    protected abstract Observer<T> createObserver();

    public L getLoader() {
        // createLoader runs once, unless it returns null, in which case it runs again on the next
        // call.
        if (mLoader == null) {
            mLoader = createLoader();
        }
        return mLoader;
    }

    public IActionListener getActionListener() {
        return mActionListener != null ? mActionListener : EMPTY_LISTENER;
    }

    @Override
    public void setActionListener(IActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public void onAction(String action, Object... args) {
        getActionListener().onAction(action, args);
    }

    @Override
    public void onCreate() {
        // Expects a single onCreate per presenter; another call subscribes again and replaces the
        // stored Disposable.
        getLoader().load()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // The Disposable is captured here because subscribe(Observer) returns
                        // nothing.
                        mDisposable = disposable;
                    }
                })
                .subscribe(createObserver());
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Still null if onCreate never ran.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // From here on, actions reach only EMPTY_LISTENER.
        mActionListener = null;
    }
}

package com.tencent.cloud.iov.flow.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.cloud.iov.flow.view.IContentViewContainer;

/**
 * Hosts a flow view: subclasses create it in onCreate and add it to getLifecycle(); the content it
 * sets becomes this fragment's view.
 */
public class BaseFlowFragment extends Fragment implements IContentViewContainer {

    private View mContentView;

    public BaseFlowFragment() {
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return mContentView;
    }
}

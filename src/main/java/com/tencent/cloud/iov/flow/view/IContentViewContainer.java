package com.tencent.cloud.iov.flow.view;

import android.view.View;

/**
 * Hosts a flow view's content in place of its activity (e.g. a fragment).
 */
public interface IContentViewContainer {
    void setContentView(View view);
}

/*
 * Handler that answers any message by posting the supplied CountDownRunnable to its own queue.
 */
package com.ar.melvono.alfaromeo.uitl;

import android.os.Handler;
import android.os.Message;

public class CountDownHandler extends Handler {

  private CountDownRunnable mRunnable;

  public CountDownHandler(CountDownRunnable runnable) {
    this.mRunnable = runnable;
  }

  public void handleMessage(Message msg) {
    post(mRunnable);
  }

  public void destroy() {
    // Clears pending messages with what 0, so they no longer trigger a post.
    removeMessages(0);
  }
}

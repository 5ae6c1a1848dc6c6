/*
 * Base for countdown tasks: subclasses implement run() and read or change the remaining count and
 * interval through the accessors.
 */
package com.ar.melvono.alfaromeo.uitl;

public abstract class CountDownRunnable implements Runnable {

  protected int mCountDown;
  /**
   * Stays 1000 unless the two-argument constructor or setInterval overrides it.
   */
  protected int mInterval = 1000;

  public CountDownRunnable(int countdown) {
    mCountDown = countdown;
  }

  public CountDownRunnable(int countdown, int interval) {
    mCountDown = countdown;
    mInterval = interval;
  }

  public int getCountDown() {
    return mCountDown;
  }

  public void setCountDown(int countdown) {
    mCountDown = countdown;
  }

  public int getInterval() {
    return mInterval;
  }

  public void setInterval(int interval) {
    mInterval = interval;
  }
}

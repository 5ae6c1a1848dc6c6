/*
 * Installs a process-wide uncaught-exception handler that reports each non-null throwable to TAC
 * crash reporting, then passes it on to the handler that was in place before.
 */
package com.ar.melvono.alfaromeo.service;

import com.tencent.tac.crash.TACCrashService;

/**
 * 崩溃日志上报
 */
public class TXCrashService implements Thread.UncaughtExceptionHandler {

  private final static TXCrashService INSTANCE = new TXCrashService();
  private static Thread.UncaughtExceptionHandler sDefaultHandler = null;

  private TXCrashService() {
  }

  public static void init() {
    // The current handler is saved before it is replaced so it still receives the crash after
    // reporting.
    sDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(INSTANCE);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    if (throwable != null) {
      TACCrashService.getInstance().postCatchedException(throwable);
      sDefaultHandler.uncaughtException(thread, throwable);
    }
  }
}

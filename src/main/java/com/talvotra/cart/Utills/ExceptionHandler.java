package com.talvotra.cart.Utills;

import android.app.Activity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught-exception handler that the screens install: it logs the crash with its stack trace and
 * the screen it happened on, then ends the process as Android does after a crash.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;

    public ExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        AppLog.error("Crash in " + activity.getClass().getSimpleName() + " on " + thread.getName() + ":\n" + stackTrace);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}

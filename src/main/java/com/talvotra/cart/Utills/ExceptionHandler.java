package com.talvotra.cart.Utills;

import android.app.Activity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught-exception handler that the screens install: it logs the crash with its stack trace and
 * the screen it happened on, then hands it on to the handler that was there before the first
 * screen installed one (on Android, the one that ends the app).
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Activity activity;
    private final Thread.UncaughtExceptionHandler previous;

    public ExceptionHandler(Activity activity) {
        this.activity = activity;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        previous = current instanceof ExceptionHandler ? ((ExceptionHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        AppLog.error("Crash in " + activity.getClass().getSimpleName() + " on " + thread.getName() + ":\n" + stackTrace);
        if (previous != null) {
            previous.uncaughtException(thread, exception);
        }
    }
}

/*
 * Static logging wrappers that send messages to Android's Log under four fixed tags, one per
 * concern. d, wsLog and localDbLog log at debug level, and error logs at error level.
 */
package com.talvotra.cart.Utills;

import android.util.Log;

public class AppLog {

    private static final String TAG_LOG = "applog";
    private static final String TAG_ERROR = "error";
    private static final String TAG_WS = "wslog";
    private static final String TAG_LOCAL_DB = "localdb";


    /**
     * Compile-time switch: setting it to false silences every method here at once.
     */
    private static final boolean SHOW_LOG = true;


    public static void d(String log) {
        if (SHOW_LOG) {
            Log.d(TAG_LOG, log);
        }
    }

    public static void error(String log) {
        if (SHOW_LOG) {
            Log.e(TAG_ERROR, log);
        }
    }

    public static void wsLog(String log) {
        if (SHOW_LOG) {
            Log.d(TAG_WS, log);
        }
    }

    public static void localDbLog(String log) {
        if (SHOW_LOG) {

            Log.d(TAG_LOCAL_DB, log);
        }
    }

}

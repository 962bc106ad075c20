/*
 * Holds one app-wide SharedPreferences handle, which CarrotCartApplication opens by calling init
 * in its onCreate, before any screen runs.
 */
package com.talvotra.cart.Utills;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    //Shared Pref Name
    private static final String PREFERENCES_NAME = "Mahiti";
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        // Returns null if init has not been called yet.
        return sPreferences;
    }
}

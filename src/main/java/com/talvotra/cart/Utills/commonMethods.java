package com.talvotra.cart.Utills;

import android.app.Activity;
import android.content.Context;

import com.talvotra.cart.R;

/**
 * Connectivity helpers for the screens that report a missing connection in a dialog.
 */
public class commonMethods {

    public static boolean isInternet(Context context) {
        return ConnectionDetector.isInternetConnected(context);
    }

    public static void showInternetAlert(Context context) {
        AlertDialogManager.showDialog((Activity) context, context.getString(R.string.no_internet), null);
    }
}

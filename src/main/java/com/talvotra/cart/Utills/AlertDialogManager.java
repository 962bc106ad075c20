package com.talvotra.cart.Utills;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows a message in a dialog with one OK button.
 */
public class AlertDialogManager {

    /**
     * okListener runs when OK is tapped; null just closes the dialog.
     */
    public static void showDialog(Activity activity, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .show();
    }
}

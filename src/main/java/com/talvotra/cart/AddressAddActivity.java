/*
 * Shows the add-address screen. Its back icon closes the screen, and its checkout button returns
 * to HomeActivity, clearing the activities above that one. onCreate inflates the layout and binds
 * the two clickable views, and onResume warns with a Snackbar when there is no internet. onResult
 * handles a JSON reply. On a "success" status it saves the login id, the whole data object and a
 * logged-in flag in the shared preferences, then goes home; any other status shows the reply's
 * message in a dialog. Each way out of the screen finishes it with no transition animation.
 */
package com.talvotra.cart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talvotra.cart.Utills.AlertDialogManager;
import com.talvotra.cart.Utills.AppPreferences;
import com.talvotra.cart.Utills.ExceptionHandler;
import com.talvotra.cart.Utills.OnResult;
import com.talvotra.cart.Utills.commonMethods;
import com.talvotra.cart.activity.HomeActivity;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class AddressAddActivity extends AppCompatActivity implements View.OnClickListener, OnResult {
    //Widgets
    ImageView mIv_back;
    /**
     * The label doubles as a busy flag. onClick ignores taps while it reads "Please wait..", and
     * onResult puts it back to "Register".
     */
    private Button mBtn_checkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Every screen in this package sets this in onCreate, so the process-wide
            // uncaught-exception handler is bound to the activity created most recently.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            setContentView(R.layout.activity_address_add);

            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // mBtn_checkout stays null if bindViews threw, and Snackbar needs a view to anchor to.
            if (mBtn_checkout != null && !commonMethods.isInternet(this)) {
                Snackbar.make(mBtn_checkout, Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.no_internet) + "</font>"), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the back icon and checkout button and sends both clicks to onClick. If a lookup fails,
     * the exception is printed here and any field after it stays null.
     */
    private void bindViews() {
        try {
            mIv_back = findViewById(R.id.iv_back);
            mIv_back.setOnClickListener(this);

            mBtn_checkout = findViewById(R.id.btn_checkout);
            mBtn_checkout.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // The toolbar's up arrow behaves like the back key. onBackPressed already finishes
                // without animation, and the override call below repeats that for this path.
                case android.R.id.home:
                    onBackPressed();
                    overridePendingTransition(0, 0);
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        try {
            finish();
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes with no exit animation. It is called after HomeActivity is started so this screen
     * does not stay in the back stack.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        try {
            // The back icon closes this screen. The checkout button, unless it reads
            // "Please wait..", returns to HomeActivity.
            if (v == mIv_back) {
                finish();
                overridePendingTransition(0, 0);
            } else if (v == mBtn_checkout && !mBtn_checkout.getText().toString().equalsIgnoreCase("Please wait..")) {
                Intent i = new Intent(this, HomeActivity.class);
                // CLEAR_TOP removes the activities above an existing HomeActivity in the task
                // rather than stacking another copy of it on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                closeActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResult(JSONObject jObjWhole) {
        try {
            // The label is reset before the reply is read, so the button accepts taps again
            // whatever the reply holds, a null reply included.
            mBtn_checkout.setText("Register");

            if (jObjWhole != null) {
                try {
                    // optString returns an empty string for a missing key, so a reply without
                    // "status" falls to the dialog branch and shows its message.
                    String status = jObjWhole.optString("status");
                    String message = jObjWhole.optString("message");
                    JSONObject jobj = jObjWhole.optJSONObject("data");

                    if (status.equalsIgnoreCase("success")) {
                        // Writes the user id, the full data object as JSON text and the logged-in
                        // flag in one edit. apply saves them asynchronously.
                        final SharedPreferences.Editor editor = AppPreferences.getPrefs().edit();
                        editor.putString("KEY_LOGIN_ID", jobj.optString("id"));
                        editor.putString("PROFILE", jobj.toString());
                        editor.putBoolean("KEY_IS_LOG_IN", true);
                        editor.apply();

                        Intent i = new Intent(this, HomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        closeActivity();
                    } else {
                        AlertDialogManager.showDialog(this, message, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

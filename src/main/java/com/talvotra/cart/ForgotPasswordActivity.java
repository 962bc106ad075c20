/*
 * Collects an email address and asks the server to start a password reset. onClick checks that the
 * field is not empty, that the address is valid and that the device is online, then posts
 * "forgot_password" through JsonRequest with this activity as the OnResult callback. While a
 * request is in flight, the button text "Please wait.." acts as a flag that blocks repeat
 * submissions until onResult restores "Submit". On status "success" it opens LoginActivity with
 * the returned user id and the submitted email; otherwise the server message is shown in a dialog.
 */
package com.talvotra.cart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotra.cart.Utills.AlertDialogManager;
import com.talvotra.cart.Utills.ExceptionHandler;
import com.talvotra.cart.Utills.OnResult;
import com.talvotra.cart.Utills.Validation;
import com.talvotra.cart.Utills.commonMethods;
import com.talvotra.cart.activity.LoginActivity;
import com.talvotra.cart.retrofit.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener, OnResult {
    EditText mEdt_register_email;
    private Button mBtn_login;
    ImageView mIv_back;
    /**
     * Holds the submitted email, because onResult receives only the JSON reply and still needs the
     * address for LoginActivity.
     */
    String strEmail="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            setContentView(R.layout.activity_forgot_pass);


            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The null check covers a failed bindViews in onCreate; the Snackbar is anchored to
            // the button, so it needs a non-null view.
            if (mBtn_login != null && !commonMethods.isInternet(this)) {
                // Wraps the no-internet text in a white font tag so it renders white on the
                // Snackbar.
                Snackbar.make(mBtn_login, Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.no_internet) + "</font>"), Snackbar.LENGTH_LONG).setAction("Action", null).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        try {
            mIv_back = findViewById(R.id.iv_back);
            mIv_back.setOnClickListener(this);


            mBtn_login = findViewById(R.id.btn_login);
            mBtn_login.setOnClickListener(this);

            mEdt_register_email = findViewById(R.id.edt_register_email);
            // Taps on the field reach onClick but match neither branch there, so they have no
            // effect.
            mEdt_register_email.setOnClickListener(this);

            mEdt_register_email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean action = false;
                    // Keyboard Go runs the same path as tapping the button, including the
                    // in-flight guard; other IME actions return false and keep their default
                    // handling.
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        mBtn_login.performClick();
                        action = true;
                    }
                    return action;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        try {
            switch (item.getItemId()) {

                // The toolbar Up arrow is handled as Back with no transition animation.
                case android.R.id.home:
                    onBackPressed();
                    overridePendingTransition(0, 0);
                    result = true;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        try {
            // Finishes this screen, as the back icon in onClick does.
            finish();
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        try {
            // The back icon finishes without overridePendingTransition, so the default exit
            // animation plays, unlike onBackPressed.
            if (v == mIv_back) {
                finish();
            } else if (v == mBtn_login && !mBtn_login.getText().toString().equalsIgnoreCase("Please wait..")) {
                String email = mEdt_register_email.getText().toString().trim();
                // Clears an error left by a previous attempt before validating again.
                mEdt_register_email.setError(null);

                // The empty check runs first, so a blank field shows the "required" message rather
                // than "Invalid Email Address.".
                if (Validation.isEmptyEdittext(mEdt_register_email)) {
                    mEdt_register_email.setError(getString(R.string.emailrequired));
                    mEdt_register_email.requestFocus();
                } else if (!Validation.isValidEmail(email)) {
                    mEdt_register_email.setError("Invalid Email Address.");
                    mEdt_register_email.requestFocus();
                } else if (commonMethods.isInternet(this)) {
                    strEmail=email;
                    // The label is changed before posting, so a second tap during the request is
                    // ignored by the guard above.
                    mBtn_login.setText("Please wait..");
                    Map<String, String> map = new HashMap<>();
                    map.put("email", email);
                    JsonRequest.post("forgot_password", map, this);
                } else {
                    commonMethods.showInternetAlert(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResult(JSONObject jObjWhole) {
        try {
            // The label is restored before parsing, so submission is enabled again even for a null
            // or unparsable reply.
            mBtn_login.setText("Submit");
            if (jObjWhole != null) {
                try {
                    // optString returns "" for a missing key, so a reply without "status" falls
                    // through to the dialog branch.
                    String status = jObjWhole.optString("status");
                    String message = jObjWhole.optString("message");
                    JSONObject jobj = jObjWhole.optJSONObject("data");
                    if (status.equalsIgnoreCase("success")) {
                        Intent i = new Intent(this, LoginActivity.class);
                        // If "data" is missing, jobj is null and the exception is caught below, so
                        // no screen opens.
                        String userId = jobj.optString("user_id");
                        i.putExtra("userid", userId);
                        i.putExtra("emailid", strEmail);
                        // With CLEAR_TOP, an existing LoginActivity in the back stack is brought
                        // forward and the activities above it, including this one, are cleared.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(i);
                        overridePendingTransition(0, 0);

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

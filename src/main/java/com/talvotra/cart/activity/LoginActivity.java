/*
 * Gates entry to the app: a saved login skips straight to HomeActivity. Otherwise the form's
 * fields are checked locally, then posted to the server's "login" endpoint with this activity as
 * the result listener. The progress dialog opened for the post is kept in a field so onResult can
 * close it whatever the reply. A successful reply saves the user's profile, marks the session
 * logged in and opens home, so later launches take the early path.
 */
package com.talvotra.cart.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvotra.cart.ChangePasswordActivity;
import com.talvotra.cart.ForgotPasswordActivity;
import com.talvotra.cart.R;
import com.talvotra.cart.Utills.AlertDialogManager;
import com.talvotra.cart.Utills.AppPref;
import com.talvotra.cart.Utills.CommonUtils;
import com.talvotra.cart.Utills.ConstantUtils;
import com.talvotra.cart.Utills.ExceptionHandler;
import com.talvotra.cart.Utills.OnResult;
import com.talvotra.cart.Utills.Validation;
import com.talvotra.cart.Utills.commonMethods;
import com.talvotra.cart.retrofit.JsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher. Opens home at once when the user is logged in; else checks email and password with
 * the server. Coming back from ForgotPasswordActivity, "emailid" fills the email field and
 * "userid" opens ChangePasswordActivity for that user.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, OnResult {

    private EditText et_email, et_password;
    private Button btn_login;
    private TextView tv_forgot_password;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // Returning before setContentView means the form's views are never inflated on this path.
        if (AppPref.isLoggedIn(this)) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_login);
        et_email = findViewById(R.id.et_email);
        et_password = findViewById(R.id.et_password);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        tv_forgot_password = findViewById(R.id.tv_forgot_password);
        tv_forgot_password.setOnClickListener(this);

        // Extras from the forgot-password flow; both are absent on a normal launch.
        String userId = getIntent().getStringExtra("userid");
        String emailId = getIntent().getStringExtra("emailid");
        if (emailId != null) {
            et_email.setText(emailId);
        }
        if (userId != null) {
            // Started on top of this screen, so Back from it returns to the login form with the
            // email already filled.
            startActivity(new Intent(this, ChangePasswordActivity.class)
                    .putExtra(ConstantUtils.USER_ID, userId)
                    .putExtra(ConstantUtils.INTENT_TYPE, 0));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_forgot_password) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (v == btn_login) {
            // Checks run in order and stop at the first failure, so only one field shows an error
            // at a time.
            if (Validation.isEmptyEdittext(et_email)) {
                et_email.setError(getString(R.string.emailrequired));
            } else if (Validation.isEmptyEdittext(et_password)) {
                et_password.setError(getString(R.string.et_error));
            } else if (commonMethods.isInternet(this)) {
                Map<String, String> map = new HashMap<>();
                // The email is trimmed but the password is sent exactly as typed, keeping any
                // spaces in it.
                map.put("email", et_email.getText().toString().trim());
                map.put("password", et_password.getText().toString());
                // Kept in the field because onResult runs later and must close it.
                progressDialog = CommonUtils.showProgressDialog(this);
                JsonRequest.post("login", map, this);
            } else {
                commonMethods.showInternetAlert(this);
            }
        }
    }

    /**
     * A "success" reply carries the user in "data": it is saved and home opens. Any other reply
     * shows the server's message.
     */
    @Override
    public void onResult(JSONObject result) {
        // Closed first, so no reply, a null one included, leaves the spinner blocking the screen.
        CommonUtils.cancelProgressDialog(progressDialog);
        if (result == null) {
            CommonUtils.showToast(this, getString(R.string.er_server));
        } else if (result.optString("status").equalsIgnoreCase("success")) {
            JSONObject user = result.optJSONObject("data");
            AppPref.saveUserInfo(this, user.optString("user_id"), user.optString("username"),
                    user.optString("name"), user.optString("email_id"), user.optString("mobile_no"),
                    user.optString("created_at"), user.optString("is_mobile_verified"),
                    user.optString("is_email_verified"), user.optString("restaurant_name"));
            // This flag is what makes the next onCreate skip the form.
            AppPref.setLoggedIn(this, true);
            openHome();
        } else {
            AlertDialogManager.showDialog(this, result.optString("message"), null);
        }
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing keeps Back on home from returning to the login form.
        finish();
    }
}

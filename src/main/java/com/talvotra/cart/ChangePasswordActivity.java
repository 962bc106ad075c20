/*
 * Lets a user set a new password. onCreate reads a user id and a type flag from the launching
 * intent's extras. The submit button checks that both fields are filled and equal, then posts
 * user_id and password through Retrofit. On a reply whose code equals ConstantUtils.CODE_SUCESS,
 * the screen finishes when type is 1 and otherwise opens LoginActivity. Other codes toast the
 * server message, non-200 responses toast a generic server error, and network failures toast the
 * exception message.
 */
package com.talvotra.cart;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvotra.cart.Utills.CommonUtils;
import com.talvotra.cart.Utills.ConnectionDetector;
import com.talvotra.cart.Utills.ConstantUtils;
import com.talvotra.cart.Utills.ExceptionHandler;
import com.talvotra.cart.activity.LoginActivity;
import com.talvotra.cart.networkResponse.BaseResponse;
import com.talvotra.cart.retrofit.ApiClient;
import com.talvotra.cart.retrofit.ApiInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("NewApi")
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    //Widgets
    ImageView mIv_back;
    private String user_id;
    private EditText et_password,et_confirm;
    private Button btn_submit;
    /**
     * Kept for the anonymous listener and Retrofit callbacks, where "this" refers to the inner
     * class rather than the activity.
     */
    private Context context;
    /**
     * Read from the INTENT_TYPE extra. A value of 1 makes a successful change close this screen,
     * and any other value opens LoginActivity. Bundle.getInt gives 0 when the extra is absent.
     */
    private int type=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context=this;
        try {
            super.onCreate(savedInstanceState);

            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            setContentView(R.layout.activity_change_password);
            // getExtras returns null when the intent carries no extras. The resulting exception is
            // caught below, and bindViews is then skipped.
            user_id=getIntent().getExtras().getString(ConstantUtils.USER_ID);
            type=getIntent().getExtras().getInt(ConstantUtils.INTENT_TYPE);
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindViews() {
        mIv_back = findViewById(R.id.iv_back);
        mIv_back.setOnClickListener(this);
        btn_submit= findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        et_password= findViewById(R.id.et_password);
        et_confirm= findViewById(R.id.et_confirm_password);
        // This replaces the listener set a few lines above, so submit clicks are handled here and
        // never reach the activity's own empty onClick.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so a password of only spaces counts as empty, and
                // leading or trailing spaces are never sent.
                String pass=et_password.getText().toString().trim();
                String conf_pass=et_confirm.getText().toString().trim();
                if(pass.contentEquals("")){
                    et_password.setError(getString(R.string.et_error));
                }else if(conf_pass.contentEquals("")){
                    et_confirm.setError(getString(R.string.et_error));
                }else if(conf_pass.contentEquals(pass)){
                    // Connectivity is checked first, so an offline user gets a toast instead of a
                    // request that would fail.
                    if(ConnectionDetector.isInternetConnected(context)){
                        networkChangePassword(pass,user_id);
                    }else{
                        CommonUtils.showToast(context,getString(R.string.no_internet));
                    }
                }else{
                    et_confirm.setError("Password not matching");
                }
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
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

    private void closeActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
    }

    private void networkChangePassword(final String pass, final String user_id) {
        // The dialog is shown before the call is queued and is cancelled as the first step of each
        // callback.
        final ProgressDialog progressDialog= CommonUtils.showProgressDialog(context);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Map<String,String> map= new HashMap<>();
        map.put("user_id",user_id);
        map.put("password",pass);
        Call<BaseResponse> call=apiService.changePassword(map);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse or onFailure on the main thread.
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                CommonUtils.cancelProgressDialog(progressDialog);
                // Only HTTP 200 is parsed. Any other status, including other 2xx codes, shows the
                // generic server error.
                if(response.code()==200){
                    Log.d("Response", response.body().getCode());
                    String code=response.body().getCode();
                    String message=response.body().getMessage();
                    // The result code comes from inside the body, so a failure can still arrive
                    // with HTTP 200 and is shown as a toast of the server's message.
                    if(code.contentEquals(ConstantUtils.CODE_SUCESS)){
                        if(type==1){
                            finish();
                        }else
                            startActivity(new Intent(context, LoginActivity.class));
                    }else{
                        CommonUtils.showToast(context,message);
                    }
                }else{
                    CommonUtils.showToast(context,context.getString(R.string.er_server));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                CommonUtils.cancelProgressDialog(progressDialog);
                CommonUtils.showToast(context,t.getMessage());
            }
        });
    }
}

/*
 * Third checkout screen. The back icon returns to the previous screen, and the checkout button
 * opens OrderSuccessActivity. bindViews looks up the content layout, a text field and the two
 * clickable views and registers this activity as their listener. onClick dispatches on the view id
 * after a brief fade to 80% opacity.
 */
package com.talvotra.cart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvotra.cart.Utills.ExceptionHandler;

public class Checkout3Activity extends AppCompatActivity implements View.OnClickListener {
    //Widgets
    private Button mBtn_checkout;
    private LinearLayout mLl_content;
    private EditText mEdt;
    private ImageView mIv_back;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            setContentView(R.layout.activity_checkout3);

            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAGABCS", "Exception: " + e.getMessage());
        }
    }

    /**
     * A missing clickable view throws here. onCreate catches the exception, logs its message under
     * TAGABCS, and fields not yet assigned stay null.
     */
    private void bindViews() {
        mLl_content = findViewById(R.id.ll_content);
        mIv_back = findViewById(R.id.iv_back);
        mIv_back.setOnClickListener(this);

        mEdt = findViewById(R.id.edt);
        mBtn_checkout = findViewById(R.id.btn_checkout);
        mBtn_checkout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        try {
            AlphaAnimation buttonClick = new AlphaAnimation(1.F, 0.8F);
            v.startAnimation(buttonClick);
            switch (v.getId()) {
                case R.id.iv_back:
                    onBackPressed();
                    break;
                case R.id.btn_checkout:
                    // Opens OrderSuccessActivity on top without finishing this screen, so back
                    // returns here. Passing 0, 0 suppresses the transition animation.
                    startActivity(new Intent(this, OrderSuccessActivity.class));
                    overridePendingTransition(0, 0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

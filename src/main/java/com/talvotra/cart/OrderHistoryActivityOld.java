/*
 * Shows the static activity_order_history_old layout with a back icon and a checkout button.
 * bindViews wires both to onClick, which fades the tapped view as feedback. It then either opens
 * another instance of this same screen or goes back.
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

public class OrderHistoryActivityOld extends AppCompatActivity implements View.OnClickListener {

    private EditText mEdt;
    private Button mBtn_checkout;
    private ImageView mIv_back;
    private LinearLayout mLl_content;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            setContentView(R.layout.activity_order_history_old);
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAGABCS", "Exception: " + e.getMessage());
        }
    }

    private void bindViews() {
        // mLl_content and mEdt are looked up and stored; no listener is attached to them.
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
            // Fades the view from full to 80% opacity as tap feedback before handling the click.
            AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
            v.startAnimation(buttonClick);

            switch (v.getId()) {
                case R.id.btn_checkout:
                    // Starts a new instance of this same class on top, so each checkout tap adds
                    // another copy to the back stack.
                    startActivity(new Intent(this, OrderHistoryActivityOld.class));
                    // Passing 0 for both animations turns off the open transition.
                    overridePendingTransition(0, 0);
                    break;
                case R.id.iv_back:
                    onBackPressed();
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

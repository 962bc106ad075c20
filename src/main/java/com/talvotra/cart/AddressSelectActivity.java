/*
 * Shows the address-selection screen and routes its three clickable views. The back icon goes
 * back, the checkout button opens AddressAddActivity, and tapping the address row opens
 * CheckoutActivity. bindViews makes this activity the listener of all three, and onClick
 * dispatches on the view id after a brief fade as touch feedback.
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

public class AddressSelectActivity extends AppCompatActivity implements View.OnClickListener {
    //Widgets
    private Button mBtn_checkout;
    private LinearLayout mLl_content;
    private EditText mEdt;
    private ImageView mIv_back;
    private LinearLayout ll_address;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            setContentView(R.layout.activity_address_select);

            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAGABCS", "Exception: " + e.getMessage());
        }
    }

    /**
     * Throws if a view it dereferences is absent. onCreate's catch then logs the message under
     * TAGABCS, and the listeners after that point stay unset.
     */
    private void bindViews() {
        mLl_content = findViewById(R.id.ll_content);
        mIv_back = findViewById(R.id.iv_back);
        mIv_back.setOnClickListener(this);

        mEdt = findViewById(R.id.edt);
        mBtn_checkout = findViewById(R.id.btn_checkout);
        mBtn_checkout.setOnClickListener(this);

        ll_address = findViewById(R.id.ll_address);
        ll_address.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        try {
            // Fades the tapped view from full to 80% opacity as touch feedback before acting on
            // the click.
            AlphaAnimation buttonClick = new AlphaAnimation(1.F, 0.8F);
            v.startAnimation(buttonClick);
            switch (v.getId()) {
                case R.id.iv_back:
                    onBackPressed();
                    break;
                case R.id.btn_checkout:
                    // Opens the add-address screen on top without finishing this one, so back
                    // returns here. Passing 0, 0 suppresses the transition.
                    startActivity(new Intent(this, AddressAddActivity.class));
                    overridePendingTransition(0, 0);
                    break;
                case R.id.ll_address:
                    startActivity(new Intent(this, CheckoutActivity.class));
                    overridePendingTransition(0, 0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

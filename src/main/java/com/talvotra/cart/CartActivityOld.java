/*
 * Shows a cart screen. Its back icon goes back, its checkout button opens AddressSelectActivity,
 * and its minus icon lowers a quantity shown in a text field. Both counters start at 5. onClick
 * decrements quantity2 and writes the new value into mEdt_qty2, which is bound to the et_qty view.
 * Each tap first fades the view to 80% opacity as feedback.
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
import android.widget.RelativeLayout;

import com.talvotra.cart.Utills.ExceptionHandler;

public class CartActivityOld extends AppCompatActivity implements View.OnClickListener {
    //Widgets
    private Button mBtn_checkout;
    private LinearLayout mLl_content,mRv_item1,mRv_item2;
    private EditText mEdt_qty,mEdt_qty2;
    private ImageView mIv_back,mIv_minus,mIv_plus,mIv_minus2,mIv_plus2;
    private RelativeLayout mRootLayout;


    int quantity=5;
    int quantity2=5;
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            setContentView(R.layout.activity_cart);

            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAGABCS", "Exception: " + e.getMessage());
        }
    }

    /**
     * Looks up the views and registers this activity as the click listener. An exception here is
     * caught in onCreate, which logs it under TAGABCS.
     */
    private void bindViews() {
        mRootLayout = findViewById(R.id.rootLayout);
        mLl_content = findViewById(R.id.ll_content);
        mIv_back = findViewById(R.id.iv_back);
        mIv_back.setOnClickListener(this);

        mRv_item1 = findViewById(R.id.ll_parent);
        mBtn_checkout = findViewById(R.id.btn_checkout);
        mBtn_checkout.setOnClickListener(this);

        mIv_minus2 = findViewById(R.id.im_minus);
        mIv_minus2.setOnClickListener(this);
        mEdt_qty2 = findViewById(R.id.et_qty);
        mIv_plus2.setOnClickListener(this);
        mIv_minus.setOnClickListener(this);
        mIv_plus.setOnClickListener(this);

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
                    startActivity(new Intent(this, AddressSelectActivity.class));
                    overridePendingTransition(0, 0);
                    break;
                case R.id.im_minus:
                    // The zero check keeps the count from going negative. Starting from 5, five
                    // taps reach 0, and further taps change nothing.
                    if(quantity2!=0) {
                        quantity2--;
                        // Concatenating with an empty string turns the int into text. setText
                        // given a bare int would treat it as a string resource id.
                        mEdt_qty2.setText("" + quantity2);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a product detail layout with a collapsing toolbar and several tappable views. bindViews
 * registers this activity as the click listener for the cart, search and menu icons and the
 * add-to-cart row. onClick fades any tapped view, but only the cart icon and the add-to-cart row
 * lead anywhere, both opening CartActivity. Search and menu taps therefore only play the fade.
 */
package com.talvotra.cart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvotra.cart.Utills.ExceptionHandler;
import com.talvotra.cart.activity.CartActivity;

public class ProductdetailActivity extends AppCompatActivity implements View.OnClickListener {
    private CollapsingToolbarLayout mCollapsing_toolbar;
    private ImageView mIv_cart, mIv_menu, mIv_search;
    private LinearLayout mLl_add_to_cart1;
    private RelativeLayout mRv_item1;
    private AppBarLayout mAppbar_layout;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            setContentView(R.layout.activity_product_detail);
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAGABCS", "Exception: " + e.getMessage());
        }
    }

    private void bindViews() {
        mAppbar_layout = findViewById(R.id.appbar_layout);
        mCollapsing_toolbar = findViewById(R.id.collapsing_toolbar);


        mIv_cart = findViewById(R.id.im_cart);
        mIv_cart.setOnClickListener(this);


        mIv_search = findViewById(R.id.iv_search);
        mIv_search.setOnClickListener(this);
        mIv_menu = findViewById(R.id.iv_menu);
        mIv_menu.setOnClickListener(this);

        // A RelativeLayout found by the ll_parent id; it is stored but never used again.
        mRv_item1 = findViewById(R.id.ll_parent);


        mLl_add_to_cart1 = findViewById(R.id.ll_add_to_cart1);
        mLl_add_to_cart1.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        try {

            // Fades the tapped view from full to 80% opacity; this runs even for the search and
            // menu icons, which have no case below.
            AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
            v.startAnimation(buttonClick);

            switch (v.getId()) {
                case R.id.im_cart:
                    startActivity(new Intent(this, CartActivity.class));
                    overridePendingTransition(0, 0);
                    break;

                // Opens the cart screen exactly as the cart icon does; nothing is added to a cart
                // in this class.
                case R.id.ll_add_to_cart1:

                    startActivity(new Intent(this, CartActivity.class));
                    // Passing 0 for both animations turns off the transition into CartActivity.
                    overridePendingTransition(0, 0);
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}

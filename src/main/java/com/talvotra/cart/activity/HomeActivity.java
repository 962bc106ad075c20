/*
 * Shows the server's category list and routes four tap targets to other screens. Categories are
 * requested only when a connection exists, with a blocking progress dialog created as the request
 * is built; without a connection a toast is shown instead. Logging out clears the session through
 * AppPref, opens the login screen and closes this one.
 */
package com.talvotra.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talvotra.cart.ChangePasswordActivity;
import com.talvotra.cart.R;
import com.talvotra.cart.Utills.AppPref;
import com.talvotra.cart.Utills.CommonUtils;
import com.talvotra.cart.Utills.ConnectionDetector;
import com.talvotra.cart.Utills.ConstantUtils;
import com.talvotra.cart.Utills.ExceptionHandler;
import com.talvotra.cart.adapter.CategoryAdapter;
import com.talvotra.cart.model.CategoryModel;
import com.talvotra.cart.retrofit.ApiClient;
import com.talvotra.cart.retrofit.ApiInterface;
import com.talvotra.cart.retrofit.ListCallback;

import java.util.ArrayList;

/**
 * The server's categories; from here the cart, the order history, change password and log out.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rv_categories;
    private ImageView im_cart;
    private Button btn_order_history, btn_change_password, btn_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed again here; the handler's constructor keeps the original system handler behind
        // it, so the chain does not grow.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_home);
        rv_categories = findViewById(R.id.rv_categories);
        im_cart = findViewById(R.id.im_cart);
        btn_order_history = findViewById(R.id.btn_order_history);
        btn_change_password = findViewById(R.id.btn_change_password);
        btn_logout = findViewById(R.id.btn_logout);
        // One listener serves all four views; onClick tells them apart by identity.
        for (View view : new View[]{im_cart, btn_order_history, btn_change_password, btn_logout}) {
            view.setOnClickListener(this);
        }
        if (ConnectionDetector.isInternetConnected(this)) {
            networkGetCategories();
        } else {
            CommonUtils.showToast(this, getString(R.string.no_internet));
        }
    }

    private void networkGetCategories() {
        ApiClient.getClient().create(ApiInterface.class).getCategories().enqueue(
                new ListCallback<CategoryModel>(this, CommonUtils.showProgressDialog(this)) {
                    @Override
                    protected void show(ArrayList<CategoryModel> categories) {
                        rv_categories.setAdapter(new CategoryAdapter(HomeActivity.this, categories));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == im_cart) {
            startActivity(new Intent(this, CartActivity.class));
        } else if (v == btn_order_history) {
            startActivity(new Intent(this, OrderHistoryActivity.class));
        } else if (v == btn_change_password) {
            // The current user's id goes along with INTENT_TYPE 1; LoginActivity opens the same
            // screen with 0 for a user arriving from the forgot-password flow.
            startActivity(new Intent(this, ChangePasswordActivity.class)
                    .putExtra(ConstantUtils.USER_ID, AppPref.getKeyUserId(this))
                    .putExtra(ConstantUtils.INTENT_TYPE, 1));
        } else if (v == btn_logout) {
            AppPref.setLogout(this);
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing removes home from the back stack, so Back on the login screen cannot
            // return to it.
            finish();
        }
    }
}

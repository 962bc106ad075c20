/*
 * Fetches the logged-in user's orders once, when the screen is created, and hands them to
 * OrderHistoryAdapter; the screen itself only handles Back. The request is keyed by the user id
 * stored in preferences and shows a blocking progress dialog while it runs. Without a connection
 * no request is made and a toast is shown instead, leaving the list empty.
 */
package com.talvotra.cart.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talvotra.cart.R;
import com.talvotra.cart.Utills.AppPref;
import com.talvotra.cart.Utills.CommonUtils;
import com.talvotra.cart.Utills.ConnectionDetector;
import com.talvotra.cart.Utills.ExceptionHandler;
import com.talvotra.cart.adapter.OrderHistoryAdapter;
import com.talvotra.cart.model.OrderHistoryModel;
import com.talvotra.cart.retrofit.ApiClient;
import com.talvotra.cart.retrofit.ApiInterface;
import com.talvotra.cart.retrofit.ListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user's orders from the server; a pending one can be cancelled from its row.
 */
public class OrderHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rv_orders;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default handler with one that names this screen in crash logs, while
        // keeping the original system handler behind it.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_order_history);
        rv_orders = findViewById(R.id.rv_orders);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        if (ConnectionDetector.isInternetConnected(this)) {
            networkGetOrders();
        } else {
            CommonUtils.showToast(this, getString(R.string.no_internet));
        }
    }

    private void networkGetOrders() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppPref.getKeyUserId(this));
        ApiClient.getClient().create(ApiInterface.class).getOrderHistory(map).enqueue(
                new ListCallback<OrderHistoryModel>(this, CommonUtils.showProgressDialog(this)) {
                    @Override
                    protected void show(ArrayList<OrderHistoryModel> orders) {
                        rv_orders.setAdapter(new OrderHistoryAdapter(OrderHistoryActivity.this, orders));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Back is the only view this listener serves.
        if (v == iv_back) {
            finish();
        }
    }
}

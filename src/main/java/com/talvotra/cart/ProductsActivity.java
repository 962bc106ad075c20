/*
 * Screen that loads one category's products from the server and shows them in a grid, with a cart
 * count beside the cart icon. onCreate reads the category id from the launching Intent. bindViews
 * then finds the views, fills the count from OrderTable and, when online, starts
 * networkGetProducts. That request runs asynchronously, and its callback attaches a
 * ProductListAdapter holding the returned list and this activity. Tapping the cart icon opens
 * CartActivity.
 */
package com.talvotra.cart;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotra.cart.Utills.CommonUtils;
import com.talvotra.cart.Utills.ConnectionDetector;
import com.talvotra.cart.Utills.ConstantUtils;
import com.talvotra.cart.Utills.ExceptionHandler;
import com.talvotra.cart.activity.CartActivity;
import com.talvotra.cart.adapter.ProductListAdapter;
import com.talvotra.cart.callbacks.CallbackCartItems;
import com.talvotra.cart.database.OrderTable;
import com.talvotra.cart.model.ProductModel;
import com.talvotra.cart.networkResponse.ProductResponse;
import com.talvotra.cart.retrofit.ApiClient;
import com.talvotra.cart.retrofit.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProductsActivity extends AppCompatActivity implements View.OnClickListener, CallbackCartItems {

    private AppBarLayout mAppbar_layout;
    private CollapsingToolbarLayout mCollapsing_toolbar;
    private ImageView mIv_cart;
    RecyclerView rv_products;
    private ImageView iv_list, iv_grid,mIv_search,mIv_menu;
    private String category_id = "";
    private Context context;
    private ArrayList<ProductModel> productModels =new ArrayList<>();
    private ProductListAdapter productListAdapter;
    private TextView tv_cart_count;
    private OrderTable orderTable;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is logged and swallowed, so the screen is left partly built
        // instead of crashing.
        try {
            super.onCreate(savedInstanceState);
            context = this;
            // Replaces the process-wide default handler each time this activity is created, so it
            // governs uncaught crashes on every thread.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            setContentView(R.layout.activity_products);

            // The launching Intent must carry this extra. With no extras, getExtras returns null,
            // this line throws, and bindViews never runs.
            category_id = getIntent().getExtras().getString(getString(R.string.category_id));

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
        tv_cart_count = findViewById(R.id.tv_cart_count);
        // OrderTable must exist before update_cart_items runs, because that method reads the cart
        // rows from it.
        orderTable = new OrderTable(context);
        update_cart_items();

        iv_list = findViewById(R.id.iv_list);
        iv_list.setOnClickListener(this);
        iv_grid = findViewById(R.id.iv_grid);
        iv_grid.setOnClickListener(this);
        mIv_search = findViewById(R.id.iv_search);
        mIv_search.setOnClickListener(this);
        mIv_menu = findViewById(R.id.iv_menu);
        mIv_menu.setOnClickListener(this);


        // Bound before the request starts, because the response callback sets the adapter on this
        // view.
        rv_products = findViewById(R.id.rv_new_items);
        if (ConnectionDetector.isInternetConnected(context)) {
            networkGetProducts(category_id);
        } else {
            // When offline, only a toast is shown and no request or retry is made, so the list
            // stays empty.
            CommonUtils.showToast(context, getString(R.string.no_internet));
        }
    }

    private void networkGetProducts(final String category_id) {
        // Both callbacks cancel this dialog, so it closes on success, on a server error and on a
        // network failure.
        ProgressDialog progressDialog = CommonUtils.showProgressDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("category_id", category_id);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ProductResponse> call = apiInterface.getProductsByCategory(map);
        // enqueue returns at once; Retrofit on Android runs these callbacks on the main thread, so
        // they may touch views.
        call.enqueue(new retrofit2.Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                CommonUtils.cancelProgressDialog(progressDialog);
                // Success needs both HTTP 200 and a body code equal to CODE_SUCESS; a 200 response
                // with any other code shows the server's message instead.
                if (response.code() == 200) {
                    if (response != null) {
                        if (response.body().getCode().contentEquals(ConstantUtils.CODE_SUCESS)) {
                            productModels = response.body().getProductModels();

                            // A null or empty list leaves the RecyclerView without an adapter, so
                            // nothing is shown and no message appears.
                            if (productModels != null && productModels.size()>0) {
                                 // TYPE_GRID selects the grid layout, and this activity is passed
                                 // as the cart callback.
                                 productListAdapter = new ProductListAdapter(ConstantUtils.TYPE_GRID, ProductsActivity.this.context,productModels,ProductsActivity.this);
                                rv_products.setAdapter(productListAdapter);
                            }
                        } else {
                            CommonUtils.showToast(context, response.body().getMessage());
                        }
                    } else {
                        CommonUtils.showToast(context, getString(R.string.er_server));
                    }
                } else {
                    CommonUtils.showToast(context, context.getString(R.string.er_server));
                }
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                CommonUtils.cancelProgressDialog(progressDialog);

                // The throwable's raw message is shown to the user unchanged.
                CommonUtils.showToast(context, t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            // A fade to 80% opacity gives press feedback on whichever view was tapped.
            AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
            v.startAnimation(buttonClick);

            // Only the cart icon has a case, so list, grid, search and menu clicks just play the
            // fade.
            switch (v.getId()) {
                case R.id.im_cart:
                    startActivity(new Intent(ProductsActivity.this, CartActivity.class));
                    overridePendingTransition(0, 0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the number of products in the cart beside the cart icon.
     */
    @Override
    public void update_cart_items() {
        // bindViews calls this once after orderTable is set, and the count is the size of the list
        // that getCartItems returns.
        tv_cart_count.setText(String.valueOf(orderTable.getCartItems().size()));
    }
}

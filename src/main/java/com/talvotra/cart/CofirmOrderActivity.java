/*
 * Shows an order summary and submits the order to the server. onCreate reads the cart total from
 * the local OrderTable and the AddressModel passed in the intent extras, fills the text views,
 * then bindViews wires the back icon and confirm button to onClick. On confirm, the total must be
 * at least 500 and the device must be online. The cart rows are then turned into CartItemModel
 * entries, serialized as a JSON array and passed with the total and address id to
 * networkPlaceOrder. A successful server reply clears the local cart, resets the stored timeslot
 * id to "0" and replaces the task with the order history screen.
 */
package com.talvotra.cart;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotra.cart.Utills.AppPref;
import com.talvotra.cart.Utills.CommonUtils;
import com.talvotra.cart.Utills.ConnectionDetector;
import com.talvotra.cart.Utills.ConstantUtils;
import com.talvotra.cart.Utills.ExceptionHandler;
import com.talvotra.cart.activity.OrderHistoryActivity;
import com.talvotra.cart.database.OrderTable;
import com.talvotra.cart.model.AddressModel;
import com.talvotra.cart.model.CartItemModel;
import com.talvotra.cart.model.ProductModel;
import com.talvotra.cart.networkResponse.BaseResponse;
import com.talvotra.cart.retrofit.ApiClient;
import com.talvotra.cart.retrofit.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CofirmOrderActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText mEdt;
    private ImageView mIv_back;
    private LinearLayout mLl_content;
    private Button btn_confirm_order;
    private TextView tv_date, tv_time, tv_city, tv_total, tv_address;

    /**
     * Text form of the cart total, shown in tv_total and sent as "total_price"; it stays "0" when
     * the table returns no total.
     */
    private String total_price = "0";
    /**
     * Null when OrderTable has no total; onClick then ignores the confirm tap.
     */
    Double total_price_double;
    private AddressModel addressModel;
    private OrderTable orderTable;
    private Context context;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            context = this;
            // Installs ExceptionHandler as the process-wide default for uncaught exceptions on any
            // thread, not just this screen.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
            setContentView(R.layout.activity_confirm_order);

            tv_city = findViewById(R.id.tv_city);
            tv_date = findViewById(R.id.tv_date);
            tv_time = findViewById(R.id.tv_time);
            tv_address = findViewById(R.id.tv_address);
            tv_total = findViewById(R.id.tv_grand_total);

            orderTable = new OrderTable(context);

            tv_date.setText("Order will be delivered for tomorrow's date");
            tv_time.setText("Timeslot: " + AppPref.getKeyTimeslotName(context));

            // Read once here; a cart changed elsewhere while this screen is open is not reflected
            // in the total or the minimum-order check.
            total_price_double = orderTable.getTotalCartItemPrice();

            if (total_price_double != null) {
                // String.valueOf on a Double keeps the decimal part, e.g. 650 becomes "650.0", and
                // that text is what the server receives.
                total_price = String.valueOf(total_price_double);
            }

            tv_total.setText(total_price);

            // Expects the serializable extra "addressmodel"; its address id is later sent with the
            // order.
            addressModel = (AddressModel) getIntent().getExtras().getSerializable("addressmodel");


            if (addressModel != null) {
                // Joins full address, landmark, city and pincode with ", ", e.g. "12 Main St, Near
                // Park, Pune, 411001".
                String address = addressModel.getFull_address() + ", " + addressModel.getLandmark()+ ", " + addressModel.getCity_name()+ ", " + addressModel.getPincode();
                if (address != null) tv_address.setText(address);
                tv_city.setText(addressModel.getCity_name());
            }
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAGABCS", "Exception: " + e.getMessage());
        }
    }

    /**
     * Registers this activity as the click listener for the back icon and confirm button;
     * mLl_content and mEdt are only looked up and stored.
     */
    private void bindViews() {
        mLl_content = findViewById(R.id.ll_content);

        mIv_back = findViewById(R.id.iv_back);
        mIv_back.setOnClickListener(this);

        mEdt = findViewById(R.id.edt);

        btn_confirm_order = findViewById(R.id.btn_confirm);
        btn_confirm_order.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.btn_confirm:

                    if (total_price_double != null) {

                        // Minimum order check: a total of 499.5 shows the minimum_order_value
                        // toast, while 500.0 goes on to the network check.
                        if (total_price_double >= 500) {
                            if (ConnectionDetector.isInternetConnected(context)) {
                                ArrayList<CartItemModel> cartItemModels = new ArrayList<>();
                                ArrayList<ProductModel> arrayList = orderTable.getCartItems();

                                // A null or empty cart leaves cartItemModels empty, which Gson
                                // writes as "[]", and the order is still submitted.
                                if (arrayList != null && arrayList.size() > 0) {

                                    for (ProductModel m : arrayList) {

                                        CartItemModel item = new CartItemModel();
                                        item.setProduct_id(m.getProduct_id());
                                        // Quantity is sent as text, e.g. cart_qty 3 becomes "3";
                                        // price is the row's total price, not the unit price.
                                        item.setQuantity(String.valueOf(m.getCart_qty()));
                                        item.setPrice(m.getTotal_price());
                                        cartItemModels.add(item);
                                    }

                                }

                                /** for using gson ***/
                                Type listType = new TypeToken<List<CartItemModel>>() {
                                }.getType();
                                // The TypeToken supplies the generic list type so Gson writes a
                                // JSON array of CartItemModel objects.
                                String json = new Gson().toJson(cartItemModels, listType);

                                // If addressModel is null this call throws, and the catch below
                                // swallows it without any message to the user.
                                networkPlaceOrder(total_price, json, addressModel.getAddress_id());
                            } else {
                                CommonUtils.showToast(context, getString(R.string.no_internet));
                            }

                        } else {
                            CommonUtils.showToast(context, getString(R.string.minimum_order_value));
                        }
                    }
                    break;

                case R.id.iv_back:
                    onBackPressed();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the order as a form map through Retrofit's createOrder, with the user id and timeslot
     * id taken from AppPref. The call is asynchronous, so the progress dialog shown first is
     * dismissed in both callbacks.
     */
    private void networkPlaceOrder(String total_price, String item_data, String address_id) {
        final ProgressDialog progressDialog = CommonUtils.showProgressDialog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", AppPref.getKeyUserId(context));
        map.put("address_id", address_id);
        map.put("total_price", total_price);
        map.put("item_data", item_data);
        map.put("timeslot_id", AppPref.getKeyTimeslotId(context));

        
    /* Create handle for the RetrofitInstance interface*/
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<BaseResponse> call = service.createOrder(map);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                CommonUtils.cancelProgressDialog(progressDialog);

                // Only HTTP 200 bodies are inspected; any other status shows the generic er_server
                // toast.
                if (response.code() == 200) {
                    if (response != null) {
                        // Success depends on the body's own code matching CODE_SUCESS, not just on
                        // the HTTP status; otherwise the server's message is shown and the cart is
                        // kept.
                        if (response.body().getCode().contentEquals(ConstantUtils.CODE_SUCESS)) {
                            orderTable.clearCart();
                            CommonUtils.showToast(context, response.body().getMessage());
                            // Resets the stored timeslot id to "0" after a placed order, so the
                            // next order does not reuse it.
                            AppPref.setKeyTimeslotId(context, "0");
                            startActivity(new Intent(context, OrderHistoryActivity.class));
                            // finishAffinity closes this activity and those below it in the task,
                            // so Back from order history does not return to the checkout flow.
                            finishAffinity();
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
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                CommonUtils.cancelProgressDialog(progressDialog);
                // Network or conversion failures show the throwable's message directly as the
                // toast text.
                CommonUtils.showToast(context, t.getMessage());
            }
        });

    }
}

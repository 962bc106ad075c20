/*
 * Builds the cart screen from three sources: cart rows read locally from OrderTable, and addresses
 * and timeslots fetched from the server in two independent asynchronous requests. The address
 * adapter is given this activity as its CallbackAddress. select_address keeps the pick in
 * addressModel and saves its id in preferences, so the next visit preselects it. Checkout sends
 * that model on as a Serializable extra.
 */
package com.talvotra.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talvotra.cart.CofirmOrderActivity;
import com.talvotra.cart.R;
import com.talvotra.cart.Utills.AppPref;
import com.talvotra.cart.Utills.CommonUtils;
import com.talvotra.cart.Utills.ConnectionDetector;
import com.talvotra.cart.Utills.ExceptionHandler;
import com.talvotra.cart.adapter.AddressListAdapter;
import com.talvotra.cart.adapter.CartAdapter;
import com.talvotra.cart.adapter.TimeSlotAdapter;
import com.talvotra.cart.callbacks.CallbackAddress;
import com.talvotra.cart.database.OrderTable;
import com.talvotra.cart.model.AddressModel;
import com.talvotra.cart.model.TimeslotModel;
import com.talvotra.cart.retrofit.ApiClient;
import com.talvotra.cart.retrofit.ApiInterface;
import com.talvotra.cart.retrofit.ListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The stored cart, the user's delivery addresses and the timeslots; checkout hands the chosen
 * address to CofirmOrderActivity.
 */
public class CartActivity extends AppCompatActivity implements View.OnClickListener, CallbackAddress {

    private RecyclerView rv_cart_items, rv_address, rv_timeslot;
    private ImageView iv_back;
    private Button btn_checkout;
    /**
     * The address last reported through select_address; it stays null until a pick is reported.
     */
    private AddressModel addressModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each screen installs a handler that names itself. The handler's constructor carries over
        // the handler that was there before any of them, so crashes still reach the system one.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        setContentView(R.layout.activity_cart_items);
        rv_cart_items = findViewById(R.id.rv_cart_items);
        rv_address = findViewById(R.id.rv_address);
        rv_timeslot = findViewById(R.id.rv_timeslot);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        btn_checkout = findViewById(R.id.btn_checkout);
        btn_checkout.setOnClickListener(this);

        // The cart is read from SQLite before the network check, so stored items show even
        // offline.
        rv_cart_items.setAdapter(new CartAdapter(this, new OrderTable(this).getCartItems()));
        if (ConnectionDetector.isInternetConnected(this)) {
            // Both requests are enqueued at once and may answer in either order; each fills only
            // its own list.
            networkGetAddresses();
            networkGetTimeslots();
        } else {
            CommonUtils.showToast(this, getString(R.string.no_internet));
        }
    }

    /**
     * Lists the user's addresses and chooses the saved one, else the first.
     */
    private void networkGetAddresses() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppPref.getKeyUserId(this));
        // No progress dialog is passed here, unlike on the home and order history screens.
        ApiClient.getClient().create(ApiInterface.class).getAddresses(map).enqueue(new ListCallback<AddressModel>(this, null) {
            @Override
            protected void show(ArrayList<AddressModel> addresses) {
                AddressListAdapter adapter = new AddressListAdapter(CartActivity.this, addresses, CartActivity.this);
                rv_address.setAdapter(adapter);
                String saved_id = AppPref.getKeyAddressId(CartActivity.this);
                // Example: ids "4" and "9" with saved id "9" choose "9"; a saved id not in the
                // list, say "7", leaves "4"; an empty list leaves null and nothing is marked.
                AddressModel chosen = addresses.isEmpty() ? null : addresses.get(0);
                for (AddressModel address : addresses) {
                    if (address.getAddress_id().equals(saved_id)) {
                        chosen = address;
                    }
                }
                if (chosen != null) {
                    adapter.setDefault(chosen);
                }
            }
        });
    }

    private void networkGetTimeslots() {
        ApiClient.getClient().create(ApiInterface.class).getTimeslots().enqueue(new ListCallback<TimeslotModel>(this, null) {
            @Override
            protected void show(ArrayList<TimeslotModel> timeslots) {
                rv_timeslot.setAdapter(new TimeSlotAdapter(CartActivity.this, timeslots));
            }
        });
    }

    @Override
    public void select_address(AddressModel addressModel) {
        this.addressModel = addressModel;
        // Persisting the id is what lets networkGetAddresses pick this address again on a later
        // visit.
        AppPref.setAddressId(this, addressModel.getAddress_id());
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view identity, since both listeners point to this activity.
        if (v == iv_back) {
            finish();
        } else if (v == btn_checkout) {
            startActivity(new Intent(this, CofirmOrderActivity.class).putExtra("addressmodel", addressModel));
        }
    }
}

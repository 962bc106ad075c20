/*
 * Robolectric tests of the shopping flow from home to order history, run logged in as user 1 while
 * the Stub rule answers the requests. Before each test, AppPref holds the user and a fresh
 * OrderTable handle opens the same cart database the screens use. Items added directly therefore
 * appear in the screens, and the screens' edits can be read back. Lists are read from the
 * RecyclerView that Stub.shown returns, and the tests then click rows and check the started
 * intent, the stored preferences or the cart.
 */
package com.talvotra.cart;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.talvotra.cart.Utills.AppPref;
import com.talvotra.cart.activity.CartActivity;
import com.talvotra.cart.activity.HomeActivity;
import com.talvotra.cart.activity.LoginActivity;
import com.talvotra.cart.activity.OrderHistoryActivity;
import com.talvotra.cart.database.OrderTable;
import com.talvotra.cart.model.AddressModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.talvotra.cart.OrderTableTest.product;
import static com.talvotra.cart.Stub.shown;
import static com.talvotra.cart.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Rule
    public Stub stub = new Stub();

    /**
     * Application context shared by the preference writes and the cart table.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private OrderTable cart;

    @Before
    public void logIn() {
        // User id "1" saved here is what the change-password intent from home carries.
        AppPref.saveUserInfo(app, "1", "asha", "Asha Rao", "asha@example.com", "", "", "1", "1", "");
        AppPref.setLoggedIn(app, true);
        cart = new OrderTable(app);
    }

    @Test
    public void homeListsCategoriesAndLeadsOn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView categories = shown(home, R.id.rv_categories);
        // The backend's category list has three entries; the second one, with id "2", is
        // Vegetables.
        assertEquals(3, categories.getChildCount());
        assertEquals("Vegetables", text(categories.getChildAt(1), R.id.tv_category_name));
        categories.getChildAt(1).findViewById(R.id.ll_parent).performClick();
        Intent products = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), products.getComponent().getClassName());
        // The category id travels under the key held in the category_id string resource.
        assertEquals("2", products.getStringExtra(home.getString(R.string.category_id)));

        home.findViewById(R.id.im_cart).performClick();
        assertEquals(CartActivity.class.getName(), Stub.next(home));
        home.findViewById(R.id.btn_order_history).performClick();
        assertEquals(OrderHistoryActivity.class.getName(), Stub.next(home));
        home.findViewById(R.id.btn_change_password).performClick();
        Intent change = shadowOf(home).getNextStartedActivity();
        assertEquals("1", change.getStringExtra("user_id"));
        // From home, the password screen gets intent_type 1, unlike the 0 sent after a forgotten
        // password.
        assertEquals(1, change.getIntExtra("intent_type", 0));
        home.findViewById(R.id.btn_logout).performClick();
        assertEquals(LoginActivity.class.getName(), Stub.next(home));
        // Logging out opens the login screen and clears the login flag.
        assertFalse(AppPref.isLoggedIn(home));
    }

    @Test
    public void productsOfACategoryGoIntoTheCart() throws Exception {
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class,
                new Intent().putExtra("category_id", "1")).setup().get();
        RecyclerView list = shown(products, R.id.rv_new_items);
        assertEquals(2, list.getChildCount());
        assertEquals("Apple", text(list.getChildAt(0), R.id.tv_product_title));
        assertEquals("Banana", text(list.getChildAt(1), R.id.tv_product_title));

        // Plus adds 3 units, yet the cart badge reads 1, so it counts distinct items rather than
        // units.
        list.getChildAt(0).findViewById(R.id.im_plus).performClick();
        assertEquals(3, cart.getCartItemQty("1"));
        assertEquals("1", text(products.getWindow().getDecorView(), R.id.tv_cart_count));
        products.findViewById(R.id.im_cart).performClick();
        assertEquals(CartActivity.class.getName(), Stub.next(products));
    }

    @Test
    public void cartChangesTheStoredItems() {
        // Apple at 120 × 3 should show Rs.360.0, and milk goes in with 6 units.
        cart.addToCart(product("1", "Apple", "120"), 3);
        cart.addToCart(product("5", "Milk", "50"), 6);
        CartActivity screen = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView items = screen.findViewById(R.id.rv_cart_items);
        // Stub.layout is called after each change so that the RecyclerView's children reflect the
        // adapter.
        Stub.layout(items);
        assertEquals(2, items.getChildCount());
        View apple = items.getChildAt(0);
        assertEquals("Rs.360.0", text(apple, R.id.tv_product_price));

        apple.findViewById(R.id.im_plus).performClick();
        assertEquals(6, cart.getCartItemQty("1"));
        // The plus click updates the database from 3 to 6, but the row is redrawn only after the
        // adapter is notified. It then shows 6 Kg and 120 × 6 = Rs.720.0.
        items.getAdapter().notifyDataSetChanged();
        Stub.layout(items);
        apple = items.getChildAt(0);
        assertEquals("6 Kg", text(apple, R.id.tv_item_qty));
        assertEquals("Rs.720.0", text(apple, R.id.tv_product_price));
        // Two minus taps go 6, 3, 0, which removes the apple from the list and leaves the milk
        // alone.
        apple.findViewById(R.id.im_minus).performClick();
        apple.findViewById(R.id.im_minus).performClick();
        assertEquals(0, cart.getCartItemQty("1"));
        Stub.layout(items);
        assertEquals(1, items.getChildCount());

        // Deleting the last item empties the cart, so the total becomes null and the screen
        // finishes.
        items.getChildAt(0).findViewById(R.id.im_delete).performClick();
        assertNull(cart.getTotalCartItemPrice());
        assertTrue(screen.isFinishing());
    }

    /**
     * Clicks checkout and returns the address_id of the AddressModel serialised into the
     * CofirmOrderActivity intent under "addressmodel".
     */
    private static String checkoutAddress(CartActivity screen) {
        screen.findViewById(R.id.btn_checkout).performClick();
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(CofirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        return ((AddressModel) confirm.getSerializableExtra("addressmodel")).getAddress_id();
    }

    @Test
    public void cartChoosesAddressAndTimeslotForCheckout() throws Exception {
        // With address id 2 saved beforehand, checkout passes that address even before any row is
        // tapped.
        AppPref.setAddressId(app, "2");
        CartActivity screen = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView addresses = shown(screen, R.id.rv_address);
        RecyclerView timeslots = shown(screen, R.id.rv_timeslot);
        assertEquals("2", checkoutAddress(screen));

        // Tapping a row saves its id, and the next checkout uses it. The timeslot tap saves both
        // its id and its label.
        addresses.getChildAt(0).findViewById(R.id.ll_address).performClick();
        assertEquals("1", AppPref.getKeyAddressId(app));
        timeslots.getChildAt(1).findViewById(R.id.ll_timeslot).performClick();
        assertEquals("2", AppPref.getKeyTimeslotId(app));
        assertEquals("10 AM - 1 PM", AppPref.getKeyTimeslotName(app));
        assertEquals("1", checkoutAddress(screen));
    }

    private CofirmOrderActivity confirm() {
        // A minimal address parsed from JSON with Gson, enough for the confirm screen to display.
        AddressModel address = new Gson().fromJson(
                "{\"address_id\":\"1\",\"full_address\":\"12 Lake Road\",\"city_name\":\"Pune\"}", AddressModel.class);
        CofirmOrderActivity confirm = Robolectric.buildActivity(CofirmOrderActivity.class,
                new Intent().putExtra("addressmodel", address)).setup().get();
        confirm.findViewById(R.id.btn_confirm).performClick();
        return confirm;
    }

    @Test
    public void confirmOrderRefusesLessThan500() {
        // 120 × 3 + 40 × 3 = 480, which is below 500, so confirming shows the minimum-order toast
        // and starts nothing.
        cart.addToCart(product("1", "Apple", "120"), 3);
        cart.addToCart(product("2", "Banana", "40"), 3);
        CofirmOrderActivity confirm = confirm();
        assertEquals("480.0", text(confirm.getWindow().getDecorView(), R.id.tv_grand_total));
        assertEquals(app.getString(R.string.minimum_order_value), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void confirmedOrderIsListedAndCanBeCancelled() throws Exception {
        // A timeslot id is set first; after a successful order it is reset to "0".
        AppPref.setKeyTimeslotId(app, "1");
        // 120 × 3 + 30 × 6 = 540 passes the minimum. The order is then expected in history as
        // "Billing Amount: 540.0" with two item rows.
        cart.addToCart(product("1", "Apple", "120"), 3);
        cart.addToCart(product("3", "Tomato", "30"), 6);
        CofirmOrderActivity confirm = confirm();
        String[] next = new String[1];
        Stub.await(() -> (next[0] = Stub.next(confirm)) != null);
        assertEquals(OrderHistoryActivity.class.getName(), next[0]);
        assertNull(cart.getTotalCartItemPrice());
        assertEquals("0", AppPref.getKeyTimeslotId(app));

        OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        RecyclerView orders = shown(history, R.id.rv_orders);
        View order = orders.getChildAt(0);
        assertEquals("Billing Amount: 540.0", text(order, R.id.tv_billing_amount));
        assertEquals("Pending", text(order, R.id.tv_status));
        assertEquals("just now", text(order, R.id.tv_order_time));
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.rv_order_items)).getAdapter().getItemCount());

        // Cancelling removes the order from the list once the reply arrives, and a new history
        // screen confirms that the backend no longer returns it.
        order.findViewById(R.id.btn_cancel).performClick();
        Stub.await(() -> orders.getAdapter().getItemCount() == 0);
        OrderHistoryActivity later = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        assertEquals(0, shown(later, R.id.rv_orders).getAdapter().getItemCount());
    }
}

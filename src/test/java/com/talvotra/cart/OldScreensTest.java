/*
 * Robolectric checks of the older checkout screens. Each screen is built through its lifecycle and
 * given one click, and the test then reads which activity it asked to start. The chain runs from
 * the old cart to address select, then to address add or checkout, through checkout steps two and
 * three, to order success and back home. The address-add screen is also fed replies directly
 * through its onResult, with no network involved.
 */
package com.talvotra.cart;

import android.app.Activity;
import android.widget.EditText;

import com.talvotra.cart.Utills.AppPreferences;
import com.talvotra.cart.activity.CartActivity;
import com.talvotra.cart.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /**
     * Builds a fresh screen for each tap, so every expectation starts from that screen's initial
     * state.
     */
    private static String tap(Class<? extends Activity> screen, int id) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(id).performClick();
        return Stub.next(activity);
    }

    @Test
    public void eachTapOpensTheScreenItsCodeNames() {
        assertEquals(AddressSelectActivity.class.getName(), tap(CartActivityOld.class, R.id.btn_checkout));
        assertEquals(AddressAddActivity.class.getName(), tap(AddressSelectActivity.class, R.id.btn_checkout));
        assertEquals(CheckoutActivity.class.getName(), tap(AddressSelectActivity.class, R.id.ll_address));
        assertEquals(Checkout2Activity.class.getName(), tap(CheckoutActivity.class, R.id.btn_checkout));
        assertEquals(Checkout3Activity.class.getName(), tap(Checkout2Activity.class, R.id.btn_checkout));
        assertEquals(OrderSuccessActivity.class.getName(), tap(Checkout3Activity.class, R.id.btn_checkout));
        assertEquals(HomeActivity.class.getName(), tap(OrderSuccessActivity.class, R.id.btn_checkout));
        // The old order-history screen's button starts that same screen again.
        assertEquals(OrderHistoryActivityOld.class.getName(), tap(OrderHistoryActivityOld.class, R.id.btn_checkout));
        assertEquals(CartActivity.class.getName(), tap(ProductdetailActivity.class, R.id.im_cart));
        // Both the cart icon and the add-to-cart row on the detail screen open CartActivity.
        assertEquals(CartActivity.class.getName(), tap(ProductdetailActivity.class, R.id.ll_add_to_cart1));
    }

    @Test
    public void oldCartMinusShowsTheLowerQuantity() {
        CartActivityOld cart = Robolectric.buildActivity(CartActivityOld.class).setup().get();
        // The screen sets its own starting quantity; after one minus tap the field must read 4.
        cart.findViewById(R.id.im_minus).performClick();
        assertEquals("4", ((EditText) cart.findViewById(R.id.et_qty)).getText().toString());
    }

    @Test
    public void addressAddClosesAndHandlesReplies() throws Exception {
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // An error status shows the reply's message in a dialog.
        add.onResult(new JSONObject("{\"status\":\"error\",\"message\":\"Address not saved\"}"));
        assertEquals("Address not saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // A success reply stores data.id as the login id, sets the logged-in flag, starts
        // HomeActivity and finishes the screen.
        add.onResult(new JSONObject("{\"status\":\"success\",\"data\":{\"id\":\"7\"}}"));
        assertEquals("7", AppPreferences.getPrefs().getString("KEY_LOGIN_ID", null));
        assertTrue(AppPreferences.getPrefs().getBoolean("KEY_IS_LOG_IN", false));
        assertEquals(HomeActivity.class.getName(), Stub.next(add));
        assertTrue(add.isFinishing());

        AddressAddActivity other = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // On a fresh screen, the checkout button simply closes it.
        other.findViewById(R.id.btn_checkout).performClick();
        assertTrue(other.isFinishing());
        Stub.back(Robolectric.buildActivity(AddressAddActivity.class).setup().get());
    }
}

/*
 * Unit tests of the list adapters, each bound outside any screen. A RecyclerView adapter gets one
 * holder created under a throwaway RecyclerView and bound at an explicit position; the checks then
 * click views in that row or read its text. A CheckoutActivity serves both as the context and as
 * the activity whose next started intent records where a click leads. The grid tests read the cart
 * database through OrderTable, so the adapter's clicks are observed through their stored effect.
 */
package com.talvotra.cart;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvotra.cart.Classes.Ingredients;
import com.talvotra.cart.Classes.NavigationItem;
import com.talvotra.cart.activity.CartActivity;
import com.talvotra.cart.adapter.NewItemsAdapter;
import com.talvotra.cart.adapter.NotificationListAdapter;
import com.talvotra.cart.adapter.ProductGridListAdapter;
import com.talvotra.cart.adapter.ProductsAdapter;
import com.talvotra.cart.adapter.ProductsListAdapterOld;
import com.talvotra.cart.adapter.SpinnerUserAdapter;
import com.talvotra.cart.database.OrderTable;
import com.talvotra.cart.model.ProductModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Context for every adapter; clicks that start activities are recorded on this activity.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // A fresh host for each test, so its queue of started intents begins empty.
        host = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
    }

    /**
     * The row the adapter shows at position 0.
     */
    private <H extends RecyclerView.ViewHolder> View row(RecyclerView.Adapter<H> adapter) {
        H holder = holder(adapter);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    private <H extends RecyclerView.ViewHolder> H holder(RecyclerView.Adapter<H> adapter) {
        // The parent only gives inflation a ViewGroup with a layout manager. It is never laid out,
        // so row positions come only from the explicit bindViewHolder calls.
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        // View type 0 is passed whatever the adapter.
        return adapter.createViewHolder(parent, 0);
    }

    /**
     * Clicks the view with the given id in the row and returns the class name of the activity the
     * host was asked to start, as read by Stub.next.
     */
    private String tapped(View row, int id) {
        row.findViewById(id).performClick();
        return Stub.next(host);
    }

    @Test
    public void ingredientRowsOpenDetailAndCart() {
        // A default Ingredients is enough, because these checks look only at where each click
        // leads, not at the bound text.
        ArrayList<Ingredients> items = new ArrayList<>(Collections.singletonList(new Ingredients()));
        String detail = ProductdetailActivity.class.getName(), cart = CartActivity.class.getName();
        assertEquals(detail, tapped(row(new NewItemsAdapter(host, items)), R.id.ll_parent));
        assertEquals(detail, tapped(row(new ProductsAdapter(host, items)), R.id.ll_parent));
        // Each click gets a freshly bound row, so one check cannot read the intent started by the
        // previous one.
        assertEquals(cart, tapped(row(new ProductsAdapter(host, items)), R.id.ll_add_cart));
        assertEquals(detail, tapped(row(new ProductsListAdapterOld(host, items)), R.id.ll_parent));
        assertEquals(cart, tapped(row(new ProductsListAdapterOld(host, items)), R.id.ll_add_cart));
    }

    @Test
    public void gridChangesTheCartInStepsOfThreeAndReportsRemovals() {
        final int[] calls = {0};
        // The third argument is called back on removals. The counter starts at 0 and is read after
        // each step.
        View row = row(new ProductGridListAdapter(host,
                new ArrayList<>(Collections.singletonList(OrderTableTest.product("2", "Banana", "40"))),
                () -> calls[0]++));
        OrderTable table = new OrderTable(host);
        TextView qty = row.findViewById(R.id.tv_qty);
        assertEquals("Rs.40", ((TextView) row.findViewById(R.id.tv_product_price)).getText().toString());

        // Each plus adds 3 to the stored quantity: two taps go 0, 3, 6, with no callback.
        row.findViewById(R.id.im_plus).performClick();
        row.findViewById(R.id.im_plus).performClick();
        assertEquals(6, table.getCartItemQty("2"));
        assertEquals("6", qty.getText().toString());
        assertEquals(0, calls[0]);

        // Minus takes away 3, and the callback fires on every effective minus, not only when the
        // item disappears. The taps from 6 to 3 and from 3 to 0 make 2 calls, and at 0 the cart
        // row itself is gone.
        row.findViewById(R.id.im_minus).performClick();
        assertEquals(3, table.getCartItemQty("2"));
        row.findViewById(R.id.im_minus).performClick();
        assertEquals(0, table.getCartItemQty("2"));
        assertEquals(0, table.getCartItems().size());
        assertEquals("0", qty.getText().toString());
        assertEquals(2, calls[0]);

        // At 0, a further minus changes nothing and does not call back, so the count stays at 2.
        row.findViewById(R.id.im_minus).performClick();
        assertEquals(2, calls[0]);
    }

    @Test
    public void gridCellReboundToABareProductKeepsNothingOfTheLast() {
        // Position 0 has a name, a price and an image; position 1 has only an id, with a null name
        // and price.
        ProductModel apple = OrderTableTest.product("1", "Apple", "120");
        apple.setProduct_image("http://localhost/apple.png");
        ProductGridListAdapter adapter = new ProductGridListAdapter(host,
                new ArrayList<>(Arrays.asList(apple, OrderTableTest.product("9", null, null))));
        ProductGridListAdapter.ProductHolder cell = holder(adapter);
        adapter.bindViewHolder(cell, 0);
        ImageView image = cell.itemView.findViewById(R.id.im_product);
        // A red drawable set by hand shows whether rebinding clears the image rather than leaving
        // the previous one in place.
        image.setImageDrawable(new ColorDrawable(Color.RED));

        // Rebinding the same holder to the bare product must blank the title and price and remove
        // the drawable.
        adapter.bindViewHolder(cell, 1);
        assertEquals("", Stub.text(cell.itemView, R.id.tv_product_title));
        assertEquals("", Stub.text(cell.itemView, R.id.tv_product_price));
        assertNull(image.getDrawable());
    }

    @Test
    public void notificationsAreCapitalisedAndRemovable() {
        // The first item has an empty image URL and the second has a URL; that difference decides
        // the imageView's visibility.
        NotificationListAdapter adapter = new NotificationListAdapter(host, R.layout.adapter_row_notification,
                new ArrayList<>(Arrays.asList(new NavigationItem("fresh apples", "yOUR order SHIPPED", ""),
                        new NavigationItem("sale", "today", "http://127.0.0.1/images/product.png"))));
        FrameLayout parent = new FrameLayout(host);
        View first = adapter.getView(0, null, parent);
        // Every word is title-cased, even from mixed case: "yOUR order SHIPPED" becomes "Your
        // Order Shipped".
        assertEquals("Fresh Apples", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals("Your Order Shipped", ((TextView) first.findViewById(R.id.item_message)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.VISIBLE, adapter.getView(1, null, parent).findViewById(R.id.imageView).getVisibility());

        // Removing index 5 when only one item remains is ignored rather than throwing, so only
        // index 0 comes out.
        adapter.removeItemAt(0);
        adapter.removeItemAt(5);
        assertEquals(1, adapter.getCount());
        assertEquals("sale", adapter.getItem(0).getTitle());
    }

    @Test
    public void spinnerShowsRowsAndFindsPositionsIgnoringCase() {
        SpinnerUserAdapter adapter = new SpinnerUserAdapter(host, Arrays.asList("Cash", "Card", "Wallet"));
        // getView is called with a null parent here and still returns a usable row.
        assertEquals("Card", ((TextView) adapter.getView(1, null, null).findViewById(R.id.name)).getText().toString());
        // Lookups ignore case. A name not in the list, "cheque", yields 1 from both methods rather
        // than -1.
        assertEquals(2, adapter.getPosition("wallet"));
        assertEquals(0, adapter.getMoneyPosition("CASH"));
        assertEquals(1, adapter.getPosition("cheque"));
        assertEquals(1, adapter.getMoneyPosition("cheque"));
    }
}

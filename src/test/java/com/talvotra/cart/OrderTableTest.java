/*
 * Tests the OrderTable cart store against Robolectric's application context. Adding a product
 * already in the cart replaces its quantity rather than adding to it. Each line total is price
 * times quantity, and the cart total is null, not 0, whenever the cart is empty.
 */
package com.talvotra.cart;

import com.talvotra.cart.database.OrderTable;
import com.talvotra.cart.model.ProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OrderTableTest {

    /**
     * Shared helper that the adapter and shop tests also use. The price is set as the discounted
     * price, and the unit symbol is always Kg.
     */
    static ProductModel product(String id, String name, String price) {
        ProductModel product = new ProductModel();
        product.setProduct_id(id);
        product.setProduct_name(name);
        product.setDiscounted_price(price);
        product.setSymbol("Kg");
        return product;
    }

    @Test
    public void cartStoresQuantitiesAndTotals() {
        OrderTable table = new OrderTable(RuntimeEnvironment.getApplication());
        assertNull(table.getTotalCartItemPrice());
        assertEquals(0, table.getCartItemQty("1"));

        table.addToCart(product("1", "Apple", "120"), 3);
        // The second add for id 1 sets the quantity to 6, not 9.
        table.addToCart(product("1", "Apple", "120"), 6);
        table.addToCart(product("5", "Milk", "50"), 3);
        assertEquals(6, table.getCartItemQty("1"));

        ArrayList<ProductModel> items = table.getCartItems();
        assertEquals(2, items.size());
        assertEquals("Apple", items.get(0).getProduct_name());
        assertEquals(6, items.get(0).getCart_qty());
        // The line total is stored as the string form of a double: 120 × 6 gives "720.0", and with
        // milk at 50 × 3 the cart totals 870.
        assertEquals("720.0", items.get(0).getTotal_price());
        assertEquals(870.0, table.getTotalCartItemPrice(), 0.001);

        table.deleteItemFromCart("1");
        assertEquals(0, table.getCartItemQty("1"));
        // Deleting the apple leaves only the milk's 150.
        assertEquals(150.0, table.getTotalCartItemPrice(), 0.001);

        table.clearCart();
        assertEquals(0, table.getCartItems().size());
        assertNull(table.getTotalCartItemPrice());
    }
}

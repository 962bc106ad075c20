/*
 * Stores the cart in a local SQLite table keyed by product id, so each product has at most one
 * row. Writes replace a product's whole row. Reads compute line totals and the cart sum inside SQL
 * by multiplying the quantity by the price text, which SQLite converts to a number. A schema
 * version change drops the table, emptying the cart.
 */
package com.talvotra.cart.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvotra.cart.Utills.ConstantUtils;
import com.talvotra.cart.model.ProductModel;

import java.util.ArrayList;

/**
 * The cart, kept in SQLite: one row per product with the quantity in the cart.
 */
public class OrderTable extends SQLiteOpenHelper {

    private static final String TABLE_CART = "cart";

    public OrderTable(Context context) {
        // The database name and version come from ConstantUtils; raising the version triggers
        // onUpgrade.
        super(context, ConstantUtils.DB_NAME, null, ConstantUtils.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CART + " (product_id TEXT PRIMARY KEY, product_name TEXT,"
                + " discounted_price TEXT, symbol TEXT, product_image TEXT, cart_qty INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);
        onCreate(db);
    }

    /**
     * Stores qty as the product's new quantity in the cart, adding the row if it is not there.
     */
    public void addToCart(ProductModel productModel, int qty) {
        ContentValues values = new ContentValues();
        values.put("product_id", productModel.getProduct_id());
        values.put("product_name", productModel.getProduct_name());
        values.put("discounted_price", productModel.getDiscounted_price());
        values.put("symbol", productModel.getSymbol());
        values.put("product_image", productModel.getProduct_image());
        values.put("cart_qty", qty);
        // With product_id as the primary key, a second add replaces the row: adding a product with
        // 2 and then with 5 leaves 5, not 7.
        getWritableDatabase().insertWithOnConflict(TABLE_CART, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The product's quantity in the cart, 0 when it is not in the cart.
     */
    public int getCartItemQty(String product_id) {
        // try-with-resources closes the cursor even when reading throws.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT cart_qty FROM " + TABLE_CART + " WHERE product_id = ?", new String[]{product_id})) {
            // The key allows at most one row, so the first row is the only one.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void deleteItemFromCart(String product_id) {
        getWritableDatabase().delete(TABLE_CART, "product_id = ?", new String[]{product_id});
    }

    /**
     * The cart's rows, each with cart_qty and total_price (quantity times price).
     */
    public ArrayList<ProductModel> getCartItems() {
        ArrayList<ProductModel> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT product_id, product_name, discounted_price,"
                + " symbol, product_image, cart_qty, cart_qty * discounted_price FROM " + TABLE_CART, null)) {
            while (cursor.moveToNext()) {
                ProductModel item = new ProductModel();
                item.setProduct_id(cursor.getString(0));
                item.setProduct_name(cursor.getString(1));
                item.setDiscounted_price(cursor.getString(2));
                item.setSymbol(cursor.getString(3));
                item.setProduct_image(cursor.getString(4));
                item.setCart_qty(cursor.getInt(5));
                item.setTotal_price(String.valueOf(cursor.getDouble(6)));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The sum of the rows' totals, null when the cart is empty.
     */
    public Double getTotalCartItemPrice() {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT SUM(cart_qty * discounted_price) FROM " + TABLE_CART, null)) {
            // SUM over no rows yields SQL NULL, which is returned as null rather than 0.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getDouble(0) : null;
        }
    }

    public void clearCart() {
        // A null where-clause deletes every row but keeps the table.
        getWritableDatabase().delete(TABLE_CART, null, null);
    }
}

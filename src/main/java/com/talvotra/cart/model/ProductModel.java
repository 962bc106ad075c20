/*
 * Carries a product between the server's JSON, the SQLite cart and the screens; prices stay text,
 * and any arithmetic on them happens in OrderTable's SQL.
 */
package com.talvotra.cart.model;

/**
 * A product as the server sends it; a cart row read from OrderTable also carries cart_qty and
 * total_price (cart_qty times discounted_price).
 */
public class ProductModel {

    /**
     * In a cart row, total_price holds OrderTable's computed line total as text.
     */
    private String product_id, product_name, discounted_price, symbol, product_image, total_price;
    /**
     * An int, so products from the server that carry no cart quantity read as 0.
     */
    private int cart_qty;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getDiscounted_price() {
        return discounted_price;
    }

    public void setDiscounted_price(String discounted_price) {
        this.discounted_price = discounted_price;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public int getCart_qty() {
        return cart_qty;
    }

    /**
     * getCartItems sets this from the stored cart_qty column.
     */
    public void setCart_qty(int cart_qty) {
        this.cart_qty = cart_qty;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}

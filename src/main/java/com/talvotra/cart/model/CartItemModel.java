package com.talvotra.cart.model;

/**
 * One line of an order: sent to the server as product_id, quantity and price (the line's total),
 * and read back in the order history with the product's name, unit and image.
 */
public class CartItemModel {

    private String product_id, quantity, price;
    private String product_name, cart_qty, total_price, symbol, product_image;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getCart_qty() {
        return cart_qty;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getProduct_image() {
        return product_image;
    }
}

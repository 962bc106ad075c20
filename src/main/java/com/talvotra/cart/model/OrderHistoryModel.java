package com.talvotra.cart.model;

import java.util.ArrayList;

/**
 * A past order as the server sends it. status: "0" pending, "1" confirmed, "2" delivered.
 */
public class OrderHistoryModel {

    private String order_id, total_price, created_at, status;
    private ArrayList<CartItemModel> items;

    public String getOrder_id() {
        return order_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<CartItemModel> getItems() {
        return items;
    }
}

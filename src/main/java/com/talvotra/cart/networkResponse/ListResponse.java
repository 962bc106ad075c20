package com.talvotra.cart.networkResponse;

import java.util.ArrayList;

/**
 * A reply whose data is a list of models.
 */
public class ListResponse<T> extends BaseResponse {

    private ArrayList<T> data;

    public ArrayList<T> getData() {
        return data;
    }
}

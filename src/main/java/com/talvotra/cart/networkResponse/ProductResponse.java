/*
 * Names the reply's list for product replies; getProductModels returns the same list that getData
 * returns.
 */
package com.talvotra.cart.networkResponse;

import com.talvotra.cart.model.ProductModel;

import java.util.ArrayList;

/**
 * The products of one category.
 */
public class ProductResponse extends ListResponse<ProductModel> {

    public ArrayList<ProductModel> getProductModels() {
        return getData();
    }
}

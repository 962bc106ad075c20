package com.talvotra.cart.model;

/**
 * A product category as the server sends it.
 */
public class CategoryModel {

    private String category_id, category_name, category_image;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_image() {
        return category_image;
    }
}

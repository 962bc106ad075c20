/*
 * Serializable wrapper around one ingredients string, with a single getter and setter.
 */
package com.talvotra.cart.Classes;

import java.io.Serializable;

public class Ingredients implements Serializable {

    String ingredients;

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }
}

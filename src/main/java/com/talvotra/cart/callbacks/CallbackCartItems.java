package com.talvotra.cart.callbacks;

/**
 * Told each time the stored cart changes, so a cart count can follow it.
 */
public interface CallbackCartItems {
    void update_cart_items();
}

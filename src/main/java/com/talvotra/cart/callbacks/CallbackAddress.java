package com.talvotra.cart.callbacks;

import com.talvotra.cart.model.AddressModel;

/**
 * Told which delivery address the user picked.
 */
public interface CallbackAddress {
    void select_address(AddressModel addressModel);
}

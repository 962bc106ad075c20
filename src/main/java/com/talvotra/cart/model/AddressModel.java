package com.talvotra.cart.model;

import java.io.Serializable;

/**
 * A delivery address of the user, as the server sends it. Serializable so it can travel in an
 * Intent as "addressmodel".
 */
public class AddressModel implements Serializable {

    private String address_id, title, full_address, landmark, city_name, pincode;

    public String getAddress_id() {
        return address_id;
    }

    public String getTitle() {
        return title;
    }

    public String getFull_address() {
        return full_address;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getPincode() {
        return pincode;
    }
}

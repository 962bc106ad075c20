/*
 * Callback that hands a finished result to its caller as a JSONObject.
 */
package com.talvotra.cart.Utills;

import org.json.JSONObject;

public interface OnResult {
    void onResult(JSONObject result);
}

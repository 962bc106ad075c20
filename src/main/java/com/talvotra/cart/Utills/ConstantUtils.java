/*
 * Shared constants for response codes, the local database, adapter layout types and intent keys.
 */
package com.talvotra.cart.Utills;

public class ConstantUtils {

    /**
     * ProductsActivity matches the response body's code string against this exact text.
     */
    public static final String CODE_SUCESS = "200";


    public static final String DB_NAME = "db_carrot_cart";
    public static final int DB_VERSION = 3;


    /**
     * Not final, so these can be reassigned at run time; ProductsActivity passes TYPE_GRID to its
     * adapter.
     */
    public static int TYPE_LIST = 1;
    public static int TYPE_GRID = 2;

    //Intent Key
    public static final String USER_ID = "user_id";
    public static final String WEBVIEW_LINK ="http://terms-host.example/tnc.html";
    public static final String WEBVIEW_TITLE ="Terms and Conditions" ;
    public static final String INTENT_TYPE = "intent_type";
    public static final String OTP = "otp";

}

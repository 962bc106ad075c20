package com.talvotra.cart.Application;

import android.app.Application;

import com.talvotra.cart.Utills.AppPreferences;

/**
 * Application subclass that sets up AppPreferences before any screen opens.
 */
public class CarrotCartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.init(this);
    }
}

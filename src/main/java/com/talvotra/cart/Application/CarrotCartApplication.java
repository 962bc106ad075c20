package com.talvotra.cart.Application;

import android.app.Application;

/**
 * Application subclass that adds no behaviour of its own.
 */
public class CarrotCartApplication extends Application {
}

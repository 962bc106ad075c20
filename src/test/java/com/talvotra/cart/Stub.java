package com.talvotra.cart;

import android.app.Activity;
import android.os.Looper;

import com.talvotra.cart.retrofit.ApiClient;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import cartstub.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A test rule that runs a fresh stub backend for each test and points ApiClient at it, and the
 * waits a test needs for the server's replies.
 */
public class Stub extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (the reply has been handled), 10 s at most.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply in time", condition.getAsBoolean());
    }

    /**
     * The class name of the next screen the activity started, null when none.
     */
    public static String next(Activity activity) {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}

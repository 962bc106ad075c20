/*
 * Asks the package manager for the launch intent, builds that activity through its lifecycle with
 * the same intent, and walks its content view tree to stdout. Each view prints as one line with
 * its class name, plus its resource entry name, text and hint where present. Each level of depth
 * adds two spaces of indent.
 */
package com.talvotra.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): runs the stub backend, opens the manifest's launcher activity
 * under Robolectric and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public Stub stub = new Stub();

    @Test
    public void start() throws Exception {
        // The class comes from the launcher intent rather than a fixed name, so whichever activity
        // the manifest marks as launcher is the one started.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launcher activity: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // Only views with an id get a name, since NO_ID has no resource entry.
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        // EditText is a TextView, so a filled field prints its text here and its hint below as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof EditText && ((EditText) view).getHint() != null) {
            line += " (hint \"" + ((EditText) view).getHint() + "\")";
        }
        System.out.println(line);
        // Each child's subtree prints before its next sibling, which gives depth-first order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

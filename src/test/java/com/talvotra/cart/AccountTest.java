/*
 * Robolectric tests of login, forgotten password and password change, driven through the real
 * views while the Stub rule answers the requests. Each flow fills EditTexts and clicks a button.
 * For replies that arrive later, it waits with Stub.await before checking the next started
 * activity, the stored AppPref values or the message of the latest non-progress dialog. The
 * assertions fix what the backend must know: user id 1 logs in with secret1, and user id 2 is
 * found by its email. Within one test, a changed password replaces the old one.
 */
package com.talvotra.cart;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.talvotra.cart.Utills.AppPref;
import com.talvotra.cart.activity.HomeActivity;
import com.talvotra.cart.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public Stub stub = new Stub();

    /**
     * Builds a fresh LoginActivity through its full lifecycle, fills both fields and clicks login.
     * The activity is returned so callers can read field errors or wait for it to finish, since
     * the click's result may arrive asynchronously.
     */
    private static LoginActivity logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * ProgressDialog extends AlertDialog, so the instanceof test is what skips the busy dialog
     * shown during the request. The shadow is reset afterwards so the next call cannot return this
     * same dialog again.
     */
    private static String dialogMessage() throws InterruptedException {
        Stub.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void logInSavesTheUserAndOpensHome() throws Exception {
        // Success shows as the login screen finishing; only then are the started activity and the
        // saved user fields checked.
        LoginActivity login = logIn("asha@example.com", "secret1");
        Stub.await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), Stub.next(login));
        assertTrue(AppPref.isLoggedIn(login));
        assertEquals("1", AppPref.getKeyUserId(login));
        assertEquals("Asha Rao", AppPref.getKeyName(login));

        // A second login screen opened while logged in goes straight to HomeActivity without any
        // input.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), Stub.next(again));
    }

    @Test
    public void logInRefusesEmptyFieldsAndShowsTheServersMessage() throws Exception {
        // Field checks run before any request. An empty email is rejected, and a password of a
        // single space counts as empty, each with its own EditText error text.
        LoginActivity login = logIn("", "secret1");
        assertEquals(login.getString(R.string.emailrequired), ((EditText) login.findViewById(R.id.et_email)).getError());
        login = logIn("asha@example.com", " ");
        assertEquals(login.getString(R.string.et_error), ((EditText) login.findViewById(R.id.et_password)).getError());

        // A well-formed but wrong password reaches the server. Its message appears in a dialog,
        // and the login flag stays false.
        login = logIn("asha@example.com", "wrong");
        assertEquals("Wrong password", dialogMessage());
        assertFalse(AppPref.isLoggedIn(login));
    }

    /**
     * Opens the forgot-password screen, enters the email and submits; that screen's submit button
     * also uses the btn_login id.
     */
    private static ForgotPasswordActivity forgot(String email) {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.edt_register_email)).setText(email);
        forgot.findViewById(R.id.btn_login).performClick();
        return forgot;
    }

    @Test
    public void forgotPasswordLeadsToLoginAndChangePassword() throws Exception {
        ForgotPasswordActivity forgot = forgot("ravi@example.com");
        Button submit = forgot.findViewById(R.id.btn_login);
        // The button label doubles as the busy indicator. It reads "Please wait.." right after the
        // click and returns to "Submit" once the reply is handled, which is the signal to read the
        // started intent.
        assertEquals("Please wait..", submit.getText().toString());
        Stub.await(() -> submit.getText().toString().equals("Submit"));
        Intent toLogin = shadowOf(forgot).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("2", toLogin.getStringExtra("userid"));
        assertEquals("ravi@example.com", toLogin.getStringExtra("emailid"));

        // Passing the same intent to a new LoginActivity shows it prefilling the email and moving
        // on to ChangePasswordActivity with intent_type 0; HomeActivity's change-password button
        // sends 1 instead.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertEquals("ravi@example.com", ((EditText) login.findViewById(R.id.et_email)).getText().toString());
        Intent toChange = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), toChange.getComponent().getClassName());
        assertEquals("2", toChange.getStringExtra("user_id"));
        assertEquals(0, toChange.getIntExtra("intent_type", -1));
    }

    @Test
    public void forgotPasswordRefusesBadEmailsAndShowsUnknownOnes() throws Exception {
        // A blank email fails the required check, while a partial address with nothing after the @
        // passes that check but fails the format check with a different error text.
        ForgotPasswordActivity forgot = forgot(" ");
        EditText email = forgot.findViewById(R.id.edt_register_email);
        assertEquals(forgot.getString(R.string.emailrequired), email.getError());
        email.setText("ravi@");
        forgot.findViewById(R.id.btn_login).performClick();
        assertEquals("Invalid Email Address.", email.getError());

        // An unknown but well-formed email gets the server's message in a dialog and starts no
        // activity.
        forgot = forgot("nobody@example.com");
        assertEquals("No account found for this email", dialogMessage());
        assertNull(shadowOf(forgot).getNextStartedActivity());
        Stub.back(forgot);
    }

    @Test
    public void changedPasswordIsTheOneLoginNeeds() throws Exception {
        // intent_type 0 is the value the login screen sends after a forgotten password.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent().putExtra("user_id", "1").putExtra("intent_type", 0)).setup().get();
        EditText password = change.findViewById(R.id.et_password), confirm = change.findViewById(R.id.et_confirm_password);
        password.setText("fresh-pass");
        // A mismatch is caught locally on the confirm field before any request is made.
        confirm.setText("other");
        change.findViewById(R.id.btn_submit).performClick();
        assertEquals("Password not matching", confirm.getError());

        confirm.setText("fresh-pass");
        change.findViewById(R.id.btn_submit).performClick();
        // The one-element array lets the lambda keep the started activity's name so it can be
        // asserted after the wait.
        String[] next = new String[1];
        Stub.await(() -> (next[0] = Stub.next(change)) != null);
        assertEquals(LoginActivity.class.getName(), next[0]);

        // After the change, the old password is refused and the new one logs in, so the change
        // reached the same backend that login asks.
        logIn("asha@example.com", "secret1");
        assertEquals("Wrong password", dialogMessage());
        LoginActivity login = logIn("asha@example.com", "fresh-pass");
        Stub.await(login::isFinishing);
        assertTrue(AppPref.isLoggedIn(login));
        Stub.back(change);
    }
}

/*
 * Robolectric tests that check the input-validation helpers and the relative-time helpers. Each
 * test feeds them fixed strings or durations and asserts the exact result.
 */
package com.talvotra.cart;

import android.widget.EditText;

import com.talvotra.cart.Utills.TimeUtil;
import com.talvotra.cart.Utills.Validation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void validationRefusesBlankFieldsAndMalformedEmails() {
        // EditText needs a Context, so the Robolectric application is passed in. Text that is only
        // spaces must count as empty, while a letter with spaces around it must not.
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("   ");
        assertTrue(Validation.isEmptyEdittext(field));
        field.setText(" a ");
        assertFalse(Validation.isEmptyEdittext(field));
        assertTrue(Validation.isValidEmail("asha@example.com"));
        assertFalse(Validation.isValidEmail("asha@"));
        assertFalse(Validation.isValidEmail("asha example.com"));
    }

    @Test
    public void timeAgoFollowsTheAgeOfTheTimestamp() {
        long twoHours = 2 * 3600 * 1000L;
        // The timestamp is set two hours in the past in the yyyy-MM-dd HH:mm:ss pattern. The
        // measured difference must fall between two hours and two hours plus a minute, which
        // leaves time for the test itself to run.
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - twoHours));
        long difference = TimeUtil.findDifference(created);
        assertTrue(difference >= twoHours && difference < twoHours + 60000);
        assertEquals("2 hours ago", TimeUtil.getTimeAgo(difference, created));
        // A string that cannot be parsed gives -1, and getTimeAgo then returns the string
        // unchanged.
        assertEquals(-1, TimeUtil.findDifference("yesterday"));
        assertEquals("yesterday", TimeUtil.getTimeAgo(-1, "yesterday"));

        // These are boundary cases. 59 s is under a minute and 60 s is one minute. One millisecond
        // short of a day is still 23 hours, and one millisecond short of a week is 6 days. A full
        // week returns the raw timestamp.
        assertEquals("just now", TimeUtil.getTimeAgo(59 * 1000L, created));
        assertEquals("1 minute ago", TimeUtil.getTimeAgo(60 * 1000L, created));
        assertEquals("23 hours ago", TimeUtil.getTimeAgo(24 * 3600 * 1000L - 1, created));
        assertEquals("6 days ago", TimeUtil.getTimeAgo(7 * 24 * 3600 * 1000L - 1, created));
        assertEquals(created, TimeUtil.getTimeAgo(7 * 24 * 3600 * 1000L, created));
    }
}

package com.talvotra.cart.Utills;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Input checks for form fields.
 */
public class Validation {

    /**
     * True when the field holds nothing but white space.
     */
    public static boolean isEmptyEdittext(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}

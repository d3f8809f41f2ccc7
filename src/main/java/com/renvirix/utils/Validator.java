package com.renvirix.utils;

import java.util.regex.Pattern;

/**
 * Checks of user input.
 */
public class Validator {

    /**
     * The same rule the login screen applies: local part, "@", and a domain with at least one dot.
     */
    private static final Pattern EMAIL = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9]"
            + "[a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    private Validator() {
    }

    public static boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}

/*
 * Normalizes string arguments according to a ValidationMode and logs a warning with the original
 * and altered text whenever the value changes. LENGTH only truncates to 255 characters.
 * ALPHANUMERIC_LENGTH also replaces disallowed characters with dots. DEFAULT returns the input
 * unchanged.
 */
package app.analytics3;

import java.util.regex.Pattern;

public final class Validator {

    public enum ValidationMode {
        LENGTH,
        DEFAULT,
        ALPHANUMERIC_LENGTH
    }

    /**
     * Must match the whole string: letters, digits, comma, slash, underscore and hyphen, up to 255
     * of them.
     */
    public static final Pattern ALLOWED_PATTERN = Pattern.compile("[a-zA-Z0-9,/_-]{0,255}");
    /**
     * Matches one character outside the allowed set, so replaceAll swaps each such character
     * individually.
     */
    public static final Pattern FORBIDDEN_PATTERN = Pattern.compile("[^a-zA-Z0-9,/_-]");

    public static String validate(String value, String argumentName, ValidationMode validationMode) {
        boolean modified = false;
        String altered = value;

        if (validationMode == ValidationMode.LENGTH) {
            // Null passes through unchanged; e.g. a 300-character value becomes its first 255
            // characters.
            if (value != null && value.length() > 255) {
                altered = value.substring(0, 255);
                modified = true;
            }
        }

        if (validationMode == ValidationMode.ALPHANUMERIC_LENGTH) {
            // Null counts as allowed and is returned as null.
            boolean allowed = value == null || ALLOWED_PATTERN.matcher(value).matches();
            if (!allowed) {
                // Example: "a b!" becomes "a.b.". A 300-character string of allowed characters
                // also fails the 0 to 255 match; replaceAll leaves it as it is, and it is then cut
                // to 255 characters.
                altered = FORBIDDEN_PATTERN.matcher(value).replaceAll(".");
                if (altered.length() > 255) {
                    altered = altered.substring(0, 255);
                }
                modified = true;
            }
        }

        if (modified) {
            // The warning text is chosen by mode, and each version includes the argument name and
            // both the original and altered strings.
            String message = validationMode == Validator.ValidationMode.LENGTH ?
                    "Provided argument '" + argumentName + "' is too long! '" + argumentName + "' has been altered to match valid length 255. Original string: '" + value + "' Altered string: '" + altered + "'." :
                    (validationMode == Validator.ValidationMode.ALPHANUMERIC_LENGTH ?
                            "Provided argument '" + argumentName + "' is too long or contains forbidden characters. Only [a-zA-Z0-9,/_-]{0,255} characters are allowed.'" + argumentName + "' has been altered to match valid length 255. Original string: '" + value + "' Altered string: '" + altered + "'." :
                            "Provided argument '" + argumentName + "' contains illegal characters or is too long! Valid strings match the pattern [a-zA-Z0-9,/_-]{0,255}. '" + argumentName + "' has been altered to match valid characters. Original string: '" + value + "' Altered string: '" + altered + "'.");

            InfoLog.logWarning(message);
        }
        return altered;
    }
}

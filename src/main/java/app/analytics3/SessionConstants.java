package app.analytics3;

/**
 * Holds the constants which values are common for the framework.
 */
public final class SessionConstants
{
    /**
     * Holds the enum constant name "LIN", not its lowercase code "lin".
     */
    public static final String defaultPrivacyType = PrivacyType.LIN.name();
}

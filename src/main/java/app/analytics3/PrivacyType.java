package app.analytics3;

/**
 * Indicates the privacy type of the associated IOLSession.
 */
public enum PrivacyType
{
    ACK("ack"),
    LIN("lin"),
    PIO("pio");

    /**
     * Lowercase code for each constant, for example LIN holds "lin".
     */
    public final String privacyType;

    PrivacyType(String privacyType)
    {
        this.privacyType = privacyType;
    }
}

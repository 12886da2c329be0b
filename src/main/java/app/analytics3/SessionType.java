package app.analytics3;

/**
 * Indicates the type of INFOnline session which will be started.
 */
public enum SessionType {
    SZM("SZM"),
    OEWA("OEWA");

    public final String state;

    SessionType(String state) {
        this.state = state;
    }

    /**
     * Wraps the code, so SZM prints IOLSessionType{state='SZM'}. Log lines use state directly.
     */
    @Override
    public String toString() {
        return "IOLSessionType{" +
                "state='" + state + '\'' +
                '}';
    }
}

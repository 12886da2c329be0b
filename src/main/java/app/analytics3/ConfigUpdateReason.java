/*
 * Lists the reasons for a configuration update. toString joins code and description, so C1 prints
 * as C1(TTL-Update).
 */
package app.analytics3;

public enum ConfigUpdateReason {
    C1("C1", "TTL-Update"),
    C2("C2", "Default-Config-Fallback"),
    C3("C3", "Force-Config-Update");

    public final String code;
    public final String description;

    ConfigUpdateReason(String code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return code + "("+ description +")";
    }
}

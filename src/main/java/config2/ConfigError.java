/*
 * Holds a configuration failure message; toString adds a fixed prefix and shows a null message as
 * empty text.
 */
package config2;

public final class ConfigError {
    public final String message;

    public ConfigError(String message) {
        this.message = message;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Config error: ");
        String text = this.message;
        if (text == null) {
            text = "";
        }
        return sb.append(text).toString();
    }
}

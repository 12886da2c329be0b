package app.settings

/**
 * Theme mode with the name it is serialized under.
 */
enum class ThemeMode(val serializedName: String) {
    /**
     * The serialized string stays fixed if a constant is renamed; keep each one distinct.
     */
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark");

    companion object
}

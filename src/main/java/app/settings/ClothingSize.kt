package app.settings

/** The text size a user chose, with the name it is kept under (preference textScaleFactor). */
enum class ClothingSize(val serializedName: String) {
    S("s"),
    M("m"),
    L("l"),
    XL("xl"),
    XXL("xxl"),
    XXXL("xxxl"),
    XXXXL("xxxxl"),
}

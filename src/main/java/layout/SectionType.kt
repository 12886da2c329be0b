package layout

/** The logo kinds of a topic cluster. */
enum class SectionType {
    Unknown,
    BrandPlus,
    Magazine,
    OnlineBlog,
}

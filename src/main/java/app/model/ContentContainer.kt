package app.model

interface ContentContainer: Content {
    val header: ContentAction
    val content: List<Content>
}

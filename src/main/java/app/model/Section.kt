package app.model

sealed class Section : Content {

    data class Header(val content: List<ContentItem>): Section()

    data class Body(val content: List<ContentItem>): Section()
}

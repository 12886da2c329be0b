package app.model

internal data class TextInline(

    val text: String,
    val marks: List<Content>

) : Content

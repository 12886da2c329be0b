package app.article

import app.model.Content
import app.model.ContentItem

data class Summary(
    val list: List<ContentItem>
) : Content

package app.model

import app.author.Author

/** A block of the article's authors. */
sealed class AuthorsBlock : Content {
    /** The authors in the article's body. */
    data class Body(val authors: List<Author>) : AuthorsBlock()
}

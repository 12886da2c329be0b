package app.author.ui

import app.author.Author as AuthorModel

/**
 * Represents the UI state of an Author Screen.
 */
sealed class AuthorUiState {

    /**
     * Represents an idle state.
     */
    object Idle : AuthorUiState()

    /**
     * Represents a loading state.
     */
    object Loading : AuthorUiState()

    /**
     * Represents an successful retrieving of an author state.
     */
    data class Author(val author: AuthorModel) : AuthorUiState() {
        /**
         * Computed once from author.image; a null image gives false. It is declared in the body,
         * so equals, hashCode and toString ignore it.
         */
        val hasImage: Boolean = author.image != null
    }

    /**
     * Represents an successful retrieving of a teaser state.
     */
    data class Teaser(val teaser: news.teaser.model.Teaser) : AuthorUiState()
}

/*
 * Declares a search result type that bundles a list of Content items and is itself Content.
 */
package app.search.model

import app.model.Content

data class SearchResult(val content: List<Content>) : Content

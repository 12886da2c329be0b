/*
 * Holds an author entry as read from JSON and turns it into the app's Author content through
 * resolve(). The generated ApiAuthorJsonAdapter builds it, and type defaults to "author" when the
 * JSON omits it.
 */
package de.fenvatec.oneapp.oneapp.author.impl.data.source.model

import app.author.Author
import app.author.ContactReferences
import app.model.Content
import app.model.Reference
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import fallback.FallbackProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiAuthor(
    val type: String = "author",
    val name: String,
    val image: ApiImage?,
    val jobTitle: String?,
    val description: String?,
    val contactReferences: ApiContactReferences?
) : FallbackProvider {
    
    override fun resolve(): Content = Author(
        name = name,
        image = image?.resolve(),
        jobTitle = jobTitle,
        description = description,
        contactReferences = contactReferences?.let { contactReferences ->
            ContactReferences(
                facebook = contactReferences.facebook?.resolve(),
                mailto = contactReferences.mailto?.let { Reference.MailToReference(it.href) },
                rss = contactReferences.rss?.resolve(),
                twitter = contactReferences.twitter?.resolve()
            )
        }
    )
    
    internal companion object {
        
        // Re-exposes ApiImage.imageTypes under this class.
        val apiAuthorImageTypes = ApiImage.imageTypes
    }
}

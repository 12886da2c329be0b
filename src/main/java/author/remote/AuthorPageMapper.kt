/*
 * Function object that converts an API author page into the app's AuthorPage by calling resolve()
 * on it.
 */
package author.remote

import de.fenvatec.oneapp.oneapp.author.impl.data.source.model.ApiAuthorPage
import app.author.AuthorPage

internal object AuthorPageMapper : (ApiAuthorPage) -> AuthorPage {
  override fun invoke(authorPage: ApiAuthorPage): AuthorPage {
    return authorPage.resolve()
  }
}

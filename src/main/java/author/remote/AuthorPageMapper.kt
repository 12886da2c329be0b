package author.remote

import de.fenvatec.oneapp.oneapp.author.impl.data.source.model.ApiAuthorPage
import de.fenvatec.oneapp.oneapp.author.impl.domain.entity.AuthorPage

object AuthorPageMapper : (ApiAuthorPage) -> AuthorPage {
  override fun invoke(authorPage: ApiAuthorPage): AuthorPage {
    return authorPage.toDomain()
  }
}

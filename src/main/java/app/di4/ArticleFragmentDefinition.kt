/*
 * Koin definition that returns a new ArticleDetailScreenFragment, typed as ArticleDetailFragment,
 * on every call.
 */
package app.di4

import articledetail.ArticleDetailScreenFragment
import de.fenvatec.oneapp.news.article.ui.ArticleDetailFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleFragmentDefinition : Function2<Scope, ParametersHolder, ArticleDetailFragment> {
    override fun invoke(
        viewModel: Scope,
        viewModelChildrenScope: ParametersHolder
    ): ArticleDetailFragment {
        // Neither the scope nor the parameters are read, so the fragment gets no injected
        // constructor arguments.
        return ArticleDetailScreenFragment()
    }
}

/*
 * Shares one MappedTokenFlow built over the repository's Credentials, which become a StateFlow
 * started eagerly with a null initial value.
 */
package app.login2

import app.pausing.ScopeWithDispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import news.repository.ArticleRepository

/**
 * Implementation which flattens Credentials to MappedTokenFlow
 */
public class TokenFlowSourceImpl(configModule: ArticleRepository) : TokenFlowSource {
    /**
     * Every getSource call returns this same instance. The initial null emits nothing, because
     * MappedTokenFlow skips missing login types.
     */
    private val source = MappedTokenFlow(configModule.observeArticleAction()
            .stateIn(ScopeWithDispatchers(), SharingStarted.Eagerly, null))

    override fun getSource(): MappedTokenFlow = source
}

/*
 * Reduces every emitted list of read-article rows to at most ten distinct native article ids and
 * forwards that list downstream, one output list per input list.
 */
package app.news.articles

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import news.persistence.DbReadArticle

class ReadArticleIdsFlow(
    private val source: Flow<List<DbReadArticle>>
) : Flow<List<String>> {

    private val limit = 10
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(ReadArticleIdsCollector(collector, limit))
    }

    class ReadArticleIdsCollector<T>(
        private val upstream: FlowCollector<List<String>>,
        private val limit: Int
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Order is kept and the first occurrence wins: native ids a, b, a, c plus one
            // non-native row give [a, b, c]. Null native ids are skipped before the limit counts.
            val collect = (value as List<DbReadArticle>)
                .asSequence()
                .map { db -> db.reference }
                .filterIsInstance<DbReference.Native>()
                .mapNotNull { reference -> reference.id }
                .distinct()
                .take(limit)
                .toList()
            upstream.emit(collect)
        }
    }
}

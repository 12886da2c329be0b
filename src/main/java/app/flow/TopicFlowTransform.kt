package app.flow

import flows.flatMapLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.n0_2

class TopicFlowTransform(
    val source: GetArticleUseCase,
    val topicId: String
) : Function1<Flow<Any?>, Flow<Any?>> {

    override fun invoke(
        flow: Flow<Any?>
    ): Flow<Any?> {
        val useCase = source
        val personalized = n0_2(
            flow,
            PersonalizationSuspendLambda(useCase, null)
        )
        return flatMapLatest(
            personalized,
            FlatMapLatestContinuation(null, useCase, topicId)
        )
    }
}

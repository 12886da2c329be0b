package app.model

/**
 * 操作の状態の排他的な表現。
 *
 */
sealed interface ExclusiveState<out T>

/*
 * Supplies static merge hooks that take a policy plus previous, committed and current values and
 * read none of them.
 */
package androidx.compose.runtime

class j<T> {
    companion object {
        /** Merging is not supported; always returns `null`. */
        @JvmStatic
        fun a(
            policy: SnapshotMutationPolicy<*>?,
            previous: Any?,
            committed: Any?,
            current: Any?
        ): Any? {
            return null
        }

        @JvmStatic
        fun b(
            policy: SnapshotMutationPolicy<*>?,
            previous: Any?,
            committed: Any?,
            current: Any?
        ): Any? {
            // Arguments pass through in the same order, so b returns whatever a does.
            return a(policy, previous, committed, current)
        }
    }
}

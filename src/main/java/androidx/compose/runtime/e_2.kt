package androidx.compose.runtime

import kotlin.coroutines.CoroutineContext

class e_2 {
    companion object {
        init {
            // Reads the key once when this class is initialized.
            val key = MonotonicFrameClock.Key
        }

        /** Returns the coroutine context key under which [clock] is stored. */
        @JvmStatic
        fun a(clock: MonotonicFrameClock?): CoroutineContext.Key<*> {
            // The key is the same on every call. [clock] is never read and may be null.
            return MonotonicFrameClock.Key
        }

        /**
         * Delegates to a, so both return the same key.
         */
        @JvmStatic
        fun b(clock: MonotonicFrameClock?): CoroutineContext.Key<*> {
            return a(clock)
        }
    }
}

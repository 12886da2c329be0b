package androidx.compose.runtime

import analytics.PlaybackEventListener
import com.google.android.exoplayer2.q_2
import factory.DefaultServiceFactory
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.l_2
import listeners.ListenerSet
import service.ServiceFactory

class g_2(eventData: PlaybackEventListener.EventData?, item: q_2?, i: Int) : ListenerSet.Event {

    override fun invoke(o: Any?) {
        (o as PlaybackEventListener).onEvent()
    }

    companion object {
        /** Picks an element from the current stack trace after touching the Kotlin class of [clazz]. */
        @JvmStatic
        fun a(clazz: Class<*>?, expression: String?): Any? {
            b0_2.a(clazz).e()
            // The trace is captured inside this method, so its first frame is this method.
            val stackTrace = Exception().stackTrace
            l_2.e(stackTrace, expression)
            return xk.p_2.J(stackTrace)
        }

        @JvmStatic
        fun b(prefix: String?, first: Int, separator: String?, second: Int): String {
            // For example, b("v", 2, ".", 5) returns "v2.5", with both numbers appended in
            // decimal.
            return StringBuilder(prefix).append(first).append(separator).append(second).toString()
        }

        /** Returns the fixed list of service factories, reporting any failure as a configuration error. */
        @JvmStatic
        fun c(): Iterator<*> {
            try {
                // A new DefaultServiceFactory is created on each call, so the iterator always
                // yields exactly one fresh instance.
                return Arrays.asList<ServiceFactory>(DefaultServiceFactory()).iterator()
            } catch (e: Throwable) {
                // Any Throwable, errors included, is rethrown with its message and kept as the
                // cause.
                throw ServiceConfigurationError(e.message, e)
            }
        }
    }
}

package androidx.compose.runtime

import com.google.android.exoplayer2.w_2
import com.google.android.gms.internal.ads.gs0
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.l_2
import listeners.ListenerSet
import lookup.Lookup
import registry.Registry
import transport.Transformer

class c : ListenerSet.Event, Transformer {

    override fun apply(o: Any?): Any? {
        // The cast throws for null or for any object that is not a CrashlyticsReport.
        return DataTransportCrashlyticsReportSender.a(o as CrashlyticsReport)
    }

    /**
     * The same cast rule as apply holds: any other argument type throws.
     */
    override fun invoke(o: Any?) {
        (o as w_2.c).r()
    }

    companion object {
        /** Scales [value] by [multiplier] / [divisor] (integer division) and adds [offset]. */
        @JvmStatic
        fun a(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            // Multiplies before dividing so the fraction is not truncated first, e.g. a(5, 3, 2,
            // 1) = 15 / 2 + 1 = 8. A zero divisor throws ArithmeticException.
            return value * multiplier / divisor + offset
        }

        /** Looks up the entry for the Kotlin class of [clazz] in [registry] and resolves it through [lookup]. */
        @JvmStatic
        fun b(clazz: Class<*>?, registry: Registry?, lookup: Lookup, name: String?): Any? {
            return lookup.find(gs0.l(registry, b0_2.b(clazz)), name)
        }

        /** Checks that each argument is non-null, reporting it under the given name. */
        @JvmStatic
        fun c(
            applier: Applier<*>?,
            applierName: String?,
            writer: SlotWriter?,
            writerName: String?,
            manager: RememberManager?,
            managerName: String?
        ) {
            l_2.f(applier, applierName)
            l_2.f(writer, writerName)
            l_2.f(manager, managerName)
        }
    }
}

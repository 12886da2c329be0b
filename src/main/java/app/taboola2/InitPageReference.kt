/*
 * A callable object that calls initPage on a Settings2 with two strings and so acts as a
 * three-argument function.
 */
package app.taboola2

import bridge.Settings2
import kotlin.jvm.internal.FunctionReferenceImpl

object InitPageReference : FunctionReferenceImpl(3, Settings2::class.java, "initPage", "initPage(Ljava/lang/String;Ljava/lang/String;)V", 0), (Settings2, String, String) -> Unit {
    override fun invoke(p0: Settings2, p1: String, p2: String)  {
        p0.initPage(p1, p2)
    }
}

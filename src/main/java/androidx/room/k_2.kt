/*
 * Runs one of three actions on target when executed, chosen by kind. Each branch casts target to
 * the type it expects, so a target that does not match its kind fails with a ClassCastException.
 */
package androidx.room

import app.main2.MainNavFragment
import app.web.WebViewCallback
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource

class k_2(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val switchOp = target as QueryInterceptorDatabase
                QueryInterceptorDatabase.s(switchOp)
            }
            1 -> {
                val player = target as SsMediaSource
                val switchOp = SsMediaSource.b0
                player.y()
            }
            else -> {
                // Any kind other than 0 or 1 lands here. onOpen is forwarded only if the nav
                // host's first child fragment implements WebViewCallback; otherwise nothing
                // happens, including when any link in the chain is null.
                val fragment = target as MainNavFragment
                val navHost = fragment.navHostFragment
                val childNavFragment = navHost?.childFragmentManager?.fragments?.firstOrNull()
                (childNavFragment as? WebViewCallback)?.onOpen()
            }
        }
    }
}

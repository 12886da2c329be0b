/*
 * Composable body that renders the onboarding screen from viewModel's screens, view model,
 * notifications and strings, with an up-navigation action bound to viewModel.
 */
package onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import onboarding.compose.onBoarding

class OnBoardingContentLambda(private val viewModel: OnBoardingFragmentImpl) : Function2<@ParameterName(name = "\$composer") Composer, @ParameterName(name = "\$changed") Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the masked change bits equal 2 and the composer allows skipping, in
        // which case the whole group is skipped; for example, changed 2 while skipping skips, and
        // changed 3 runs.
        if ((changed and 0x0000000b) != 2 || !composer.skipping) {
            // Trace markers bracket the call only while tracing is on.
            if (isTraceInProgress()) {
                traceEventStart(-401813096, changed, -1, "de.fenvatec.oneapp.oneapp.onboarding.impl.ui.OnBoardingFragmentImpl.onCreateView.<anonymous>.<anonymous>.<anonymous> (OnBoardingFragmentImpl.kt:95)")
            }

            onBoarding(
                screens = viewModel.screens,
                viewModel = viewModel.getViewModel(),
                notifications = viewModel.aiLazy.value,
                strings = viewModel.generalRes.strings,
                onNavigateUp = NavigateUpAction(viewModel),
                composer = composer,
                changed = 584
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/*
 * Emits each config's settings. When the rating target is unknown, it is replaced with an
 * untrusted web link to the build's feedback URL.
 */
package app.config.impl

import app.consent3.DynamicConfig
import app.consent3.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import app.model.Reference

class ConfigItemFlow(
    private val upstream: Flow<DynamicConfig>,
    private val configModule: HomeStateHolder
) : Flow<Settings> {

    override suspend fun collect(collector: FlowCollector<Settings>) {
        upstream.map {
            // apply sets appRating on the object that it.settings returns, and that same object is
            // what gets emitted.
            it.settings.apply {

                // Without a known rating target, point the rating entry to the feedback page
                if (appRating.type == "unknown")
                    appRating = Reference.WebReference(
                        href = configModule.buildMetadata.feedbackUrl,
                        isTrusted = false
                    )
            }
        }.collect(collector)
    }
}

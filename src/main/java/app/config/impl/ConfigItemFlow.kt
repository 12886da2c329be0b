package app.config.impl

import app.consent3.DynamicConfig
import app.consent3.Settings2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.z0_2
import app.model.Reference

class ConfigItemFlow(
    private val upstream: z0_2<DynamicConfig>,
    private val configModule: HomeStateHolder
) : Flow<Settings2> {

    override suspend fun collect(collector: FlowCollector<Settings2>) {
        upstream.map {
            it.settings.apply {

                // Without a known rating target, point the rating entry to the feedback page
                if (appRating.type == "unknown")
                    appRating = Reference.WebReference(
                        url = configModule.buildMetadata.feedbackUrl,
                        useExternalBrowser = true
                    )
            }
        }.collect(collector)
    }
}

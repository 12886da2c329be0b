/*
 * Combines the user's chosen text size, stored under textScaleKey, with the system font scale to
 * produce a ScaleFactor. The system scale lives in scaleFlow, which starts from the current
 * configuration and is updated by a ConfigurationListener registered in init. setScale stores the
 * chosen size as its serializedName, and currentScaling and getScaleFactor decode it again by
 * matching serializedName.
 */
package app.settings.prefs

import android.content.Context
import app.settings.ClothingSize
import app.settings.StringPref
import app.settings.toApparelSize
import app.ui.scale.Scaling as ScaleFactor
import app.ui.scale.ScaleSize
import app.ui.scale.ScaleSource
import flows.FlowOps
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import state.StateFlowFactory

class TextScaleProvider(
    context: Context,
    val settings: SettingsStore,
) : ScaleSource {
    val scaleFlow = StateFlowFactory.create(context.resources.configuration.fontScale)

    init {
        val listener =
            ConfigurationListener {
                val currentScale = it.fontScale
                scaleFlow.value = currentScale
            }
        // Because registration happens during construction, scaleFlow follows font-scale changes
        // from the moment the provider exists.
        context.registerComponentCallbacks(listener)
    }

    override fun setScale(factor: ScaleSize) {
        val mapped =
            when (factor) {
                ScaleSize.S -> ClothingSize.S
                ScaleSize.M -> ClothingSize.M
                ScaleSize.L -> ClothingSize.L
                ScaleSize.XL -> ClothingSize.XL
                ScaleSize.XXL -> ClothingSize.XXL
                ScaleSize.XXXL -> ClothingSize.XXXL
                ScaleSize.XXXXL -> ClothingSize.XXXXL
            }
        settings.write(textScaleKey, mapped.serializedName)
    }

    override fun currentScaling(): ScaleFactor {
        val size =
            settings
                .read(textScaleKey)
                .let { stored ->
                    ClothingSize.values().firstOrNull { it.serializedName == stored }
                }.toApparelSize()
        return ScaleFactor(size, scaleFlow.value)
    }

    override fun getScaleFactor(): Flow<ScaleFactor> =
        FlowOps.wrap(
            settings.observe(textScaleKey).combine(scaleFlow) { stored, scale ->
                val size =
                    ClothingSize.values().firstOrNull { it.serializedName == stored }.toApparelSize()
                ScaleFactor(size, scale)
            },
        )

    companion object {
        @JvmField
        val textScaleKey = StringPref("textScaleFactor")
    }
}

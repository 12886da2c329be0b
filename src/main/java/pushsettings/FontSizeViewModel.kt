package pushsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.extensions.stateInScope
import app.ui.scale.Scaling as ScaleFactor
import app.ui.scale.ScaleSize
import app.ui.scale.ScaleSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import domain.GetStaticContentUseCase
import tracking.TrackingModule

/**
 * Handles changes to [staticContent] and [userScaleFactorState] and orchestrates actions
 * such as analytics
 */
class FontSizeViewModel(
    val textScaleFactorProvider: ScaleSource,
    private val getStaticContentUseCase: GetStaticContentUseCase,
    private val trackingModule: TrackingModule
) : ViewModel() {

    private val scaleFactorFlow = textScaleFactorProvider.getScaleFactor()

    companion object {
        // Maps each size to its position, 0 for S up to 6 for XXXXL.
        private fun ScaleSize.toFactor(): Float {
            return when (this) {
                ScaleSize.S -> 0f
                ScaleSize.M -> 1f
                ScaleSize.L -> 2f
                ScaleSize.XL -> 3f
                ScaleSize.XXL -> 4f
                ScaleSize.XXXL -> 5f
                ScaleSize.XXXXL -> 6f
            }
        }
    }

    class ScaleFactorFlow(
        private val source: Flow<ScaleFactor>,
        private val viewModel: FontSizeViewModel,
    ) : Flow<Float> {

        /**
         * Flow that downstream collectors collect from.
         *
         * Flow delegates to `source` and extracts [ScaleSize] before mapping it to appropriate
         * [Float] value via [FontSizeViewModel.toFactor]
         */
        override suspend fun collect(collector: FlowCollector<Float>) {
            source.collect(ScaleMappingCollector(collector, viewModel))
        }

        /** Mapping function from [ScaleSize] to [Float] that controls font sizes */
        private class ScaleMappingCollector<T>(
            private val downstream: FlowCollector<Float>,
            private val viewModel: FontSizeViewModel,
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The cast always holds because source is typed Flow<ScaleFactor>.
                val currentScaling = value as ScaleFactor
                val scale = with(viewModel) {
                    currentScaling.app.toFactor()
                }
                downstream.emit(scale)
            }
        }
    }

    // Loads the static content once; empty until it has arrived
    val staticContent = flow {
        // Loaded once, when the flow is first started.
        emit(getStaticContentUseCase.repository.load())
    }.stateInScope(viewModelScope, emptyList())

    // Position of the user's current scale factor, starting from the current scaling
    val userScaleFactorState = ScaleFactorFlow(scaleFactorFlow, this)
        .stateInScope(
            viewModelScope,
            textScaleFactorProvider.currentScaling().app.toFactor()
        )


    private var initialSize: ScaleSize? = null
    var currentSize: ScaleSize? = null

    init {
        viewModelScope.launch {
            // Only the first emission is used as the baseline for change tracking.
            initialSize = scaleFactorFlow.first().app
            currentSize = initialSize
        }
    }

    /**
     * If the first scale factor never arrived, currentSize stays null and nothing is tracked.
     */
    override fun onCleared() {
        // Track settings font size changed event
        currentSize?.let {
            // The event is sent only when the size differs from the one at start.
            if (initialSize != currentSize) {
                // The factor is scaled and truncated, so a factor of 1.15 becomes "115".
                val event = app.analytics.SettingsFontSizeChangedEvent(
                    fontSize = (it.factor * 100).toInt().toString()
                )
                trackingModule.track(event)
            }
        }

        super.onCleared()
    }

}

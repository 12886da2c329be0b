/*
 * Draws an animated vector icon whose end state follows a shared trigger flow. Each Boolean the
 * flow emits sets the painter's atEnd, which animates toward the end on true and back toward the
 * start on false. Collection runs in a coroutine tied to the composition and is cancelled through
 * JobDisposable.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun OneAnimatedIconImage(
    @DrawableRes iconRes: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    // Starts false, so the icon shows its start frame until the flow emits true.
    val isAnimationStarted = remember { mutableStateOf(false) }
    val animatedPainter = rememberAnimatedVectorPainter(
        animatedImageVector = AnimatedImageVector.animatedVectorResource(iconRes),
        atEnd = isAnimationStarted.value,
    )
    val scope = rememberCoroutineScope()

    OneIconImage(
        painter = animatedPainter,
        contentDescription = contentDescription,
        modifier = modifier,
    )

    // Keyed on the lifecycle owner, so a new owner cancels the old collection and starts a fresh
    // one.
    DisposableEffect(LocalLifecycleOwner.current) {
        scope.launch(Dispatchers.Main) {
            AnimationTrigger.animationTriggerFlow.collect {
                isAnimationStarted.value = it
            }
        }.let {
            JobDisposable(it)
        }
    }
}

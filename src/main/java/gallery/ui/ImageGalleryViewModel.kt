/*
 * Tracks how many gallery images are shown, trims the content list to that many and publishes the
 * result with a button state. Each button click changes the visible count, rebuilds the state and
 * sends a tracking event.
 */
package gallery.ui

import tracking.TrackingModule
import androidx.lifecycle.ViewModel
import app.article.ImageGallery
import app.article.ImageGalleryImage
import app.model.Content
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.analytics.GalleryExpandedEvent

class ImageGalleryViewModel(
    imageGallery: ImageGallery,
    val trackingModule: TrackingModule,
) : ViewModel() {
    private val items: List<Content> = imageGallery.content
    val visibleCount: MutableStateFlow<Int> = MutableStateFlow(1)

    private val buttonStateFlow = MutableStateFlow(
        ImageGalleryState(emptyList(), ButtonState.HIDE)
    )

    val totalImageCount: Int = items.count { it is ImageGalleryImage }
    val state: StateFlow<ImageGalleryState> = buttonStateFlow

    /**
     * Runs after the property initializers above, so items and totalImageCount are set before the
     * first state is built with one visible image.
     */
    init {
        updateButtonState()
    }

    fun updateButtonState() {
        // Keeps all items up to and including the visibleCount-th image
        var imgCount = 0
        // For example, items [ad, img, ad, img] with a count of 1 give [ad, img]; the trailing ad
        // is dropped.
        val visibleItems = items.takeWhile {
            if (imgCount < visibleCount.value) {
                if (it is ImageGalleryImage) imgCount += 1
                true
            } else false
        }

        // With 8 images, 1 visible gives SHOW, 6 gives SHOW_MORE, and 8 or more gives COLLAPSE.
        val state = when {
            totalImageCount <= 1 -> ButtonState.HIDE
            visibleCount.value == 1 -> ButtonState.SHOW
            visibleCount.value < totalImageCount -> ButtonState.SHOW_MORE
            else -> ButtonState.COLLAPSE
        }

        buttonStateFlow.value = ImageGalleryState(visibleItems, state)
    }

    fun visibleItemsStateChanged(event: ButtonLabel) {
        when (event) {
            is ButtonLabel.Collapsed -> visibleCount.value = 1
            is ButtonLabel.Expanded -> visibleCount.value += 5
        }

        // Writing visibleCount doesn't refresh state by itself, so this call has to follow the
        // change. The tracked count is the new value.
        updateButtonState()
        trackingModule.track(GalleryExpandedEvent(visibleCount.value.toLong(), event.buttonName))
    }
}

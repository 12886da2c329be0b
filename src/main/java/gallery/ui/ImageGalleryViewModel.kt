package gallery.ui

import tracking.TrackingModule
import androidx.lifecycle.ViewModel
import article.ImageGallery
import app.article.ImageGalleryImage
import app.model.Content
import flows.create
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.analytics.GalleryExpandedEvent

class ImageGalleryViewModel(
    imageGallery: ImageGallery,
    val trackingModule: TrackingModule,
) : ViewModel() {
    private val items: List<Content> = imageGallery.content
    val visibleCount: MutableStateFlow<Int> = create(1)

    private val buttonStateFlow = create(
        ImageGalleryState(emptyList(), ButtonState.HIDE)
    )

    val totalImageCount: Int = items.count { it is ImageGalleryImage }
    val state: StateFlow<ImageGalleryState> = buttonStateFlow

    init {
        updateButtonState()
    }

    fun updateButtonState() {
        // Keeps all items up to and including the visibleCount-th image
        var imgCount = 0
        val visibleItems = items.takeWhile {
            if (imgCount < visibleCount.value) {
                if (it is ImageGalleryImage) imgCount += 1
                true
            } else false
        }

        val state = when {
            totalImageCount <= 1 -> ButtonState.HIDE
            visibleCount.value == 1 -> ButtonState.SHOW
            visibleCount.value < totalImageCount -> ButtonState.SHOW_MORE
            else -> ButtonState.COLLAPSE
        }

        buttonStateFlow.value = ImageGalleryState(visibleItems, state)
    }

    fun visibleItemsStateChanged(event: GalleryChangedEvent) {
        when (event) {
            is GalleryChangedEvent.Collapsed -> visibleCount.value = 1
            is GalleryChangedEvent.Expanded -> visibleCount.value += 5
        }

        updateButtonState()
        trackingModule.track(GalleryExpandedEvent(visibleCount.value, event.buttonName))
    }
}

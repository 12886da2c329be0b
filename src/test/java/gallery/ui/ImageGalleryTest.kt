package gallery.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import app.article.ImageGallery
import app.article.ImageGalleryImage
import app.auth.LoginController
import app.di4.RecommendationViewModelDefinition
import app.model.ImageSource
import app.theme.OneThemeWithDefaults
import de.fenvatec.oneapp.ContentServerTest
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** An article's image gallery, its view model made by the app's definition with the article's gallery. */
@RunWith(RobolectricTestRunner::class)
class ImageGalleryTest : ContentServerTest() {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(headline: String) = compose.onAllNodesWithText(headline).fetchSemanticsNodes().isNotEmpty()

    /** Clicks the button [text] (its click action: the gallery grows below the window). */
    private fun click(text: String) = compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)

    @Test
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun theGalleryShowsItsFirstImageThenFiveMoreThenTheRestAndFolds() {
        val images = (1..7).map { ImageGalleryImage("Bild $it", listOf(ImageSource("https://www.example.de/$it.jpg", 4, 3)), null, "Foto $it") }
        val koin = GlobalContext.get()
        val viewModel = RecommendationViewModelDefinition(koin.scopeRegistry.rootScope, parametersOf(ImageGallery(7, "g1", images)))
        val session = koin.get<LoginController>().newSession(MainScope())
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            OneThemeWithDefaults { ImageGallery(viewModel, session, onTextReferenceClick = {}) }
        }
        compose.waitUntil(10_000) { shown("Bild 1") }
        compose.onNodeWithText(" / 7").assertExists()
        assertEquals(false, shown("Bild 2"))

        click("Galerie anzeigen")
        compose.waitUntil(10_000) { shown("Bild 6") }
        assertEquals(false, shown("Bild 7"))

        click("Mehr anzeigen")
        compose.waitUntil(10_000) { shown("Bild 7") }

        click("Weniger anzeigen")
        compose.waitUntil(10_000) { !shown("Bild 2") }
        compose.onNodeWithText("Galerie anzeigen").assertExists()
    }
}

/*
 * Adds seven terms to the SearchRepository from Koin and reads the first emission of the last
 * search terms.
 */
package search

import de.fenvatec.oneapp.ContentServerTest
import domain.SearchRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchRepositoryImplTest : ContentServerTest() {

    @Test
    fun theLastSearchTermsKeepTheNewestFiveWithoutRepeats() = runBlocking {
        val repository = GlobalContext.get().get<SearchRepository>()
        // Trace: a, b, c give c b a; the repeated b moves to the front, giving b c a; then d, e
        // and f give f e d b c, with a dropped once there are more than five.
        listOf("a", "b", "c", "b", "d", "e", "f").forEach { repository.addLastSearchTerm(it) }
        assertEquals(listOf("f", "e", "d", "b", "c"), repository.lastSearchTerms().first())
    }
}

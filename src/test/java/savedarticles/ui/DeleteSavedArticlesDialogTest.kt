/*
 * Stores one read article, then shows the delete-all dialog in a bare, resumed FragmentActivity
 * and presses its positive button. It then waits until observeAuthorNames emits an empty list.
 */
package savedarticles.ui

import de.fenvatec.oneapp.ContentServerTest
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import app.model.Provider2
import app.model.Reference
import app.model.SavedArticleInfo
import author.repository.AuthorRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.base.DeleteAllReadArticleDialogFragment

@RunWith(RobolectricTestRunner::class)
class DeleteSavedArticlesDialogTest : ContentServerTest() {

    @Test
    fun confirmingTheDialogDeletesAllReadArticles() {
        val savedArticles = GlobalContext.get().get<AuthorRepository>()
        runBlocking {
            savedArticles.markArticleRead(object : Provider2 {
                override val config = SavedArticleInfo(Reference.NativeReference("articleReference", "read"), null, null, null, "Headline", null, null)
            })
            assertEquals(listOf("read"), savedArticles.loadAuthorNames())
        }

        // The activity must be resumed before its fragment manager can show the dialog.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
        // The fragment is made by the FragmentFactory registered in Koin, not by calling its
        // constructor.
        val factory = GlobalContext.get().get<FragmentFactory>()
        val dialog = factory.instantiate(activity.classLoader, DeleteAllReadArticleDialogFragment::class.java.name) as DeleteAllReadArticleDialogFragment
        dialog.show(activity.supportFragmentManager, "delete")
        // show() only schedules the transaction; running it now creates dialog.dialog, which the
        // next line reads.
        activity.supportFragmentManager.executePendingTransactions()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work that the click posted to the paused main looper.
        shadowOf(Looper.getMainLooper()).idle()

        runBlocking {
            // Suspends until an emission is empty; withTimeout fails the test after 20 s.
            withTimeout(20_000) { savedArticles.observeAuthorNames().first { it.isEmpty() } }
        }
    }
}

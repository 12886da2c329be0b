package platform

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.model.Tracking
import de.fenvatec.oneapp.news.article.impl.SharedWithBroadcastReceiver
import navigation.IntentFactory

/**
 * Makes the intent that shares a link with another app, through the system's chooser; the app the user picks is
 * told to [SharedWithBroadcastReceiver] with the shared article's tracking.
 */
class ContextProvider(private val context: Context) : IntentFactory {
    override fun createIntent(destination: String, tag: String, colored: String, tracking: Tracking?): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, destination)
            putExtra(Intent.EXTRA_TEXT, if (tag.isEmpty()) colored else "$tag\n$colored")
        }
        val chosen = Intent(context, SharedWithBroadcastReceiver::class.java)
            .putExtra("tracking_extra_bundle", Bundle().apply { putParcelable("tracking_extra", tracking) })
        val callback = PendingIntent.getBroadcast(
            context, 0, chosen, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        return Intent.createChooser(send, destination, callback.intentSender)
    }
}

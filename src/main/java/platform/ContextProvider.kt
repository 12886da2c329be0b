package platform

import android.content.Context
import android.content.Intent
import app.model.Tracking
import navigation.IntentFactory

/** Makes the intent that shares a link with another app, through the system's chooser. */
class ContextProvider(private val context: Context) : IntentFactory {
    override fun createIntent(destination: String, tag: String, colored: String, tracking: Tracking): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, destination)
            putExtra(Intent.EXTRA_TEXT, if (tag.isEmpty()) colored else "$tag\n$colored")
        }
        return Intent.createChooser(send, destination)
    }
}

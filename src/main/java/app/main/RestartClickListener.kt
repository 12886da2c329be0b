package app.main

import android.content.DialogInterface
import android.content.Intent
import de.fenvatec.oneapp.MainActivity

/**
 * Relaunches the app in a fresh task and ends the current process.
 */
class RestartClickListener(private val activity: MainActivity): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val i = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        // CLEAR_TASK only takes effect together with NEW_TASK; together they drop the current back
        // stack.
        i?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(i)
        activity.finish()
        // The process ends after the new task is started, so no in-memory state carries over.
        Runtime.getRuntime().exit(0)
    }
}

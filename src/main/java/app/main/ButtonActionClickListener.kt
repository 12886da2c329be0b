/*
 * Dialog button listener bound to one UserAction: clicking it for Login calls isGuest on the
 * activity's backup, and every other action does nothing.
 */
package app.main

import android.content.DialogInterface
import app.model.UserAction
import de.fenvatec.oneapp.MainActivity

class ButtonActionClickListener(private val action: UserAction, private val activity: MainActivity): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            UserAction.Login -> {
                activity.backup.isGuest()
            }
            else -> {}
        }
    }
}

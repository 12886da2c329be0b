/*
 * Shows a toast with one fixed string resource whenever a size is selected, using the selected
 * value as the toast duration.
 */
package app.toast

import android.content.Context
import android.widget.Toast
import app.consent.TORR.StZ.R
import news.model.Size2
import news.model.SizeListener

class ToastPresenter(
    private val context: Context
) : SizeListener {
    override fun onSizeSelected(duration: Size2) {
        Toast.makeText(
            context,
            context.getString(R.string.login_error_already_logged_in),
            duration.value
        ).show()
    }
}

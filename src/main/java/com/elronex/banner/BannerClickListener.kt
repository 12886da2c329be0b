/*
 * Dispatches a click by kind: 0 passes the popup and view to AppBannerPopup.l, any other kind
 * opens OpenLinkTarget through the ForceUpdateDialog's navigator.
 */
package com.elronex.banner

import android.view.View
import app.dialog.ForceUpdateDialog
import targets.OpenLinkTarget

class BannerClickListener(val target: Any, val kind: Int) :
  View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> AppBannerPopup.l(target as AppBannerPopup, v)
      else -> (target as ForceUpdateDialog).viewModel.navigator.open(OpenLinkTarget)
    }
  }
}

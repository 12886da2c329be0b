package app.bannerimage.databinding

import android.view.View
import android.widget.ImageView
import app.consent.TORR.StZ.R

/** View binding of banner_image_view (written by hand: this build generates no view bindings). */
class BannerImageBinding private constructor(val root: View, val bannerImage: ImageView) {
    companion object {
        fun bind(view: View): BannerImageBinding = BannerImageBinding(view, view.requireViewById<ImageView>(R.id.banner_image))
    }
}

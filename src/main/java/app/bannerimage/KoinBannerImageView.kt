/*
 * A banner image view that gets a NavigationModule from Koin and inflates its own layout into
 * itself. The inflation is deferred until the binding is first read.
 */
package app.bannerimage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.bannerimage.databinding.BannerImageBinding
import navigation.NavigationModule
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.oneapp.bannerimage.ui.view.BannerImageView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class KoinBannerImageView(context: Context, attrs: AttributeSet?) :
    BannerImageView(context, attrs), KoinComponent {

    private val navigationModule: NavigationModule by inject()

    private val binding: BannerImageBinding by lazy {
        val layoutInflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated layout to the view. The returned root is
        // what bind wraps.
        BannerImageBinding.bind(layoutInflater.inflate(R.layout.banner_image_view, this))
    }
}

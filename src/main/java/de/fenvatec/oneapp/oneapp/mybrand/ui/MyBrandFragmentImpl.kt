/*
 * Shows a tab layout over a view pager whose pages come from the view model's brand tabs and a
 * fragment factory taken from Koin. onViewCreated sets up the pager and mediator. A view-lifecycle
 * observer then links the tabs and tab tracking, and tears both down with the view.
 * WebViewCallback open and close events are passed on to whichever page is current.
 */
package de.fenvatec.oneapp.oneapp.mybrand.ui

import app.analytics.ForMeNavigationClickedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.fenvatec.oneapp.core.shared.ui.binding.requireBinding
import de.fenvatec.oneapp.core.shared.ui.binding.viewBinding
import app.tabs2.BrandViewModel
import app.tabs2.TabsPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentMybrandBinding
import de.fenvatec.oneapp.core.shared.ui.binding.BindingHolder
import de.fenvatec.oneapp.mybrand.ui.MyBrandFragment
import navigator.FragmentFactory2
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.extensions.addTabListener
import app.ui2.TabTextBinder
import app.web.WebViewCallback

/**
 * Shows the brand's tabs in a view pager.
 */
@StabilityInferred(parameters = 0) class MyBrandFragmentImpl : MyBrandFragment(), BindingHolder<FragmentMybrandBinding>, WebViewCallback {
    /**
     * Nullable so getCurrentFragment can return null when no binding exists.
     */
    override val binding: FragmentMybrandBinding? by viewBinding(FragmentMybrandBinding::inflate)
    internal val viewModel by viewModel<BrandViewModel>()

    override fun releaseBinding(binding: FragmentMybrandBinding) {
        // The views are set up in onViewCreated.
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return this.requireBinding().root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = requireBinding()
        // With swiping off, the page changes only when a tab is selected.
        binding.myBrandViewPager.isUserInputEnabled = false
        binding.myBrandViewPager.offscreenPageLimit = 1
        val fragmentFactory = getKoin().get<FragmentFactory2>()
        binding.myBrandViewPager.adapter = TabsPagerAdapter(fragmentFactory, this, viewModel.brandTabs)
        val tabLayoutMediator =
            TabLayoutMediator(binding.myBrandTabLayout, binding.myBrandViewPager, TabTextBinder(this))
        // Tied to the view lifecycle, so cleanup runs when the view is destroyed, not the
        // fragment.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                tabLayoutMediator.attach()
                binding.myBrandTabLayout.addTabListener({
                    // Sends the zero-based tab position as text; for example, the third tab sends
                    // "2".
                    val analyticsEvent = ForMeNavigationClickedEvent(it.position.toString())
                    viewModel.track(analyticsEvent)
                })
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Undoes attach and removes tab listeners from the old view's tab layout.
                tabLayoutMediator.detach()
                binding.myBrandTabLayout.clearOnTabSelectedListeners()
            }
        })
    }

    fun getCurrentFragment(): Fragment? {
        // The pager's current item is taken as the page index.
        val index = binding?.myBrandViewPager?.currentItem ?: return null
        // Finds the child fragment tagged "f" plus that index, or null if there is none.
        val fragment = childFragmentManager.findFragmentByTag("f$index")
        return fragment
    }

    override fun onOpen() {
        // Passes the event on only if the current page implements WebViewCallback; otherwise
        // nothing happens.
        val webViewCallback = getCurrentFragment() as? WebViewCallback
        webViewCallback?.onOpen()
    }

    override fun onClose() {
        val webViewCallback = getCurrentFragment() as? WebViewCallback
        webViewCallback?.onClose()
    }
}

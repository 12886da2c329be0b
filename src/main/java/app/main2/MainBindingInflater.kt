/*
 * Inflates the main fragment layout without a parent and wraps the resulting view in its generated
 * binding.
 */
package app.main2

import android.view.LayoutInflater
import app.databinding.FragmentMainBinding
import app.consent.TORR.StZ.R

internal object MainBindingInflater : (LayoutInflater) -> FragmentMainBinding {
    override fun invoke(layoutInflater: LayoutInflater) = FragmentMainBinding.bind(
        layoutInflater.inflate(R.layout.fragment_main, null, false),
    )
}

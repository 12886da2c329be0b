package de.fenvatec.oneapp.news.feed.ui

import androidx.fragment.app.Fragment

/**
 * Define the BrandPlus fragment type.
 */
abstract class BrandPlusFragment : Fragment()

package de.fenvatec.oneapp.news.feed.ui

import androidx.fragment.app.Fragment

/**
 * Define the home fragment type.
 */
abstract class HomepageFragment : Fragment()

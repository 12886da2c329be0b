package de.fenvatec.oneapp.news.feed.ui

import androidx.fragment.app.Fragment

/**
 * Define the news ticker fragment type.
 */
abstract class NewsTickerFragment : Fragment()

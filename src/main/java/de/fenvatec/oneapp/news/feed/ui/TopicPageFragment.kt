package de.fenvatec.oneapp.news.feed.ui

import androidx.fragment.app.Fragment
import de.fenvatec.oneapp.core.shared.ui.RequiresProfileLinkFragment

/**
 * Define the topic page fragment type.
 */
abstract class TopicPageFragment : Fragment(), RequiresProfileLinkFragment

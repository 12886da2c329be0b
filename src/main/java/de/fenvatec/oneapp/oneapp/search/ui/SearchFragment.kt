/*
 * Declares an abstract base Fragment for search screens, with no members of its own.
 */
package de.fenvatec.oneapp.oneapp.search.ui

import androidx.fragment.app.Fragment

abstract class SearchFragment : Fragment()

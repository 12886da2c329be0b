/*
 * Abstract Fragment base with no members of its own, for screens to extend.
 */
package de.fenvatec.oneapp.baseapp

import androidx.fragment.app.Fragment

abstract class MainFragment : Fragment()

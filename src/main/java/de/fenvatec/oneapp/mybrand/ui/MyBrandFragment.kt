/*
 * Empty abstract Fragment base; subclasses supply all behaviour.
 */
package de.fenvatec.oneapp.mybrand.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

@StabilityInferred(parameters = 0)
abstract class MyBrandFragment : Fragment()

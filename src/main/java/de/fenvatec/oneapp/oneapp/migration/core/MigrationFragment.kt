/*
 * Declares an empty abstract Fragment base with no members of its own.
 */
package de.fenvatec.oneapp.oneapp.migration.core

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

@StabilityInferred(parameters = 0) abstract class MigrationFragment : Fragment()

/*
 * Implements AppModuleContract without adding any members of its own.
 */
package app.marker2

import androidx.compose.runtime.internal.StabilityInferred
import app.navigation2.AppModuleContract

@StabilityInferred(0)
class EmptyModule : AppModuleContract

package de.fenvatec.oneapp.core.shared.ui

import androidx.annotation.Keep

/**
 * Marker interface for fragments that require a linked profile.
 */
@Keep
interface RequiresProfileLinkFragment

/*
 * Shared values for the consent code.
 */
package de.fenvatec.oneapp.oneapp.consent.impl

import java.util.concurrent.TimeUnit

internal val DEFAULT_INDEX = 0
/**
 * This is 10 seconds, or 10000 ms.
 */
internal val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10)

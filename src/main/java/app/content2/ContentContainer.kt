/*
 * Abstract FallbackProvider base built from a list of nullable providers.
 */
package app.content2

import fallback.FallbackProvider

abstract class ContentContainer(content: List<FallbackProvider?>) : FallbackProvider

package app.content2

import fallback.FallbackProvider

abstract class ContentContainer(val content: List<FallbackProvider>) : FallbackProvider

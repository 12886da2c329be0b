package app.model

sealed interface ContentBlock : Content

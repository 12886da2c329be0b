package app.model

sealed interface Content

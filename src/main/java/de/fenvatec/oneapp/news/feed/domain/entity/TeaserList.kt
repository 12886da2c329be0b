package de.fenvatec.oneapp.news.feed.domain.entity

import app.model.Content
import news.teaser.model.Teaser

/** A list of teasers, as the content server answers an article's recommendations with. */
data class TeaserList(val teasers: List<Teaser>) : Content

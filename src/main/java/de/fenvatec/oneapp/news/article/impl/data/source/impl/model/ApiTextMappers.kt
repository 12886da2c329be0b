package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.model.TextContent
import de.fenvatec.oneapp.core.shared.data.model.ApiText

/** The text of an article's API block as the app shows it. */
fun ApiText.toDomainText(): TextContent = resolve()

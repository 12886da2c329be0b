/*
 * Moshi-mapped page intro whose type defaults to pageIntro. resolve builds a PageIntro from title
 * and description, and turns a present popOver into an IntroLink made from its headline and text.
 */
package de.fenvatec.oneapp.news.feed.data.model

import androidx.compose.runtime.internal.StabilityInferred

import fallback.FallbackProvider

import app.page.IntroLink
import app.page.PageIntro

import app.model.Content

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public data class ApiPageIntro(
  val type: String = "pageIntro",
  val title: String?,
  val description: String?,
  val popOver: ApiPopOver?,
) : FallbackProvider {

  override fun resolve(): Content = PageIntro(
    title,
    description,
    popOver?.let { IntroLink(it.headline, it.text) }
  )
}

/*
 * Abstract Fragment subclass that declares no members of its own.
 */
package de.fenvatec.oneapp.news.article.ui

import androidx.fragment.app.Fragment

abstract class ArticleDetailFragment : Fragment()

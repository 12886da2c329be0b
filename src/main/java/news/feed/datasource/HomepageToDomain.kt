/*
 * Exposes ApiHomepage::resolve as a function value that can be passed wherever a mapper function
 * is expected.
 */
package news.feed.datasource

import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiHomepage

val HomepageToDomain = ApiHomepage::resolve

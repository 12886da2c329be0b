/*
 * Koin definition that wraps the scope's SettingsStore in a CollapsedGroupsDataSourceImpl;
 * FeedModule registers it as the single SessionRepository, so it runs once per container.
 */
package app.di6

import app.settings.prefs.SettingsStore
import news.feed.datasource.CollapsedGroupsDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArticleRepositorySingleFactory : Function2<Scope, ParametersHolder, CollapsedGroupsDataSourceImpl>  {
    override fun invoke(p1: Scope, p2: ParametersHolder) : CollapsedGroupsDataSourceImpl = CollapsedGroupsDataSourceImpl(settingsModule = p1.get<SettingsStore>())
}

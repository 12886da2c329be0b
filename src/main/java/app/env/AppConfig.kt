/*
 * Holds app-wide settings: a fixed PROD environment value and a tab configuration that wraps five
 * TabConfig entries in the order they are listed.
 */
package app.env

import app.tabs.TabsConfig
import navigation.routes.TabConfig

object AppConfig {
    val environment = Environment.PROD
    enum class Environment{
        PROD,
        QA,
        DEV
    }

    /**
     * Holds the app's tab configuration.
     */
    object SerializersHolder {
        val serializers: TabsConfig = TabsConfig(
            listOf(
                TabConfig.homeTab,
                TabConfig.liveTab,
                TabConfig.brandPlusTab,
                TabConfig.myBrandTab,
                TabConfig.contentTab,
            )
        )
    }
}

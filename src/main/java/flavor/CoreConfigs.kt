package flavor

import deeplink.DeepLinkRouter
import news.network.RetrofitProvider

/** This flavor's configs for the modules every app has: navigation services and network. */
object CoreConfigs {
    val services = DeepLinkRouter.Config()
    val core = RetrofitProvider.Config()
}

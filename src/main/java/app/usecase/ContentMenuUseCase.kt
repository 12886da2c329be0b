package app.usecase

import network.AuthorNetworkComponent

/** What the content menu shows: the navigation of the app config, from [repository]. */
class ContentMenuUseCase(val repository: AuthorNetworkComponent)

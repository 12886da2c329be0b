package bridge

import config.ConfigStore

interface Configurator {

    val storage: ConfigStore
    fun init()
}

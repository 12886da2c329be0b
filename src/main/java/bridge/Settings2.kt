package bridge

import config.SessionTrigger

interface Settings2 {

    val settings: SessionTrigger
    fun save(key: String, value: String)
}

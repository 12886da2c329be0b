package app.search2

import kotlinx.coroutines.flow.g_2

interface SearchController {

    fun show()
    fun hide()

    fun observeVisible(): g_2<Boolean>
}

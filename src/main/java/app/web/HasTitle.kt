package app.web

import kotlinx.coroutines.flow.a1_2

interface HasTitle {
    val title: a1_2<*>
}

package app.settings.sample

interface ItemSource {
    fun getItems(): List<Any?>
}

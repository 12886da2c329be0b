package app.source

interface RefreshSource {

    suspend operator fun invoke(id: String, isUserInitiated: Boolean)
}

package tracking

/** Gives the id under which the tracking knows the user, where there is one. */
interface UserIdProvider {
    fun fetchUserId(): String?
}

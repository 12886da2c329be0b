package app.settings.api

/** What the contact e-mail is made of: the config's address, the subject and the body. */
interface ContactInfoProvider {
    suspend fun getEmail(): String

    fun getSubject(): String

    suspend fun getText(): String
}

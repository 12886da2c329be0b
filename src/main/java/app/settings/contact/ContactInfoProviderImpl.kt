/*
 * Supplies the address, subject and body of a support contact message. The address comes from the
 * contact reference in the first emitted article meta, and the subject and body come from string
 * resources. The body is filled with the app version, an optional App-ID line, the OS release, and
 * the device manufacturer and model with their first letters capitalized.
 */
package app.settings.contact

import android.content.Context
import android.os.Build
import login.subscription.AuthSession
import app.model.AppVersion
import app.model.Reference
import app.settings.api.ContactInfoProvider
import app.consent.TORR.StZ.R
import kotlinx.coroutines.flow.first
import news.repository.ArticleRepository
import java.util.Locale

class ContactInfoProviderImpl(
	val context: Context,
	val loginModule: AuthSession,
	val configModule: ArticleRepository
) : ContactInfoProvider {

	override suspend fun getEmail(): String {
		// Only a mailto reference yields an address; any other or missing contact gives an empty
		// string.
		val contact = configModule.observeArticleMeta().first().contact as? Reference.MailToReference
		return contact?.href?.removePrefix("mailto:") ?: ""
	}

	override fun getSubject(): String {
		return context.getString(R.string.settings_contact_subject)
	}

	override suspend fun getText(): String {
		return context.getString(
			R.string.settings_contact_text,
			AppVersion.getCurrentVersionName(context),
			subscriptionToken(),
			Build.VERSION.RELEASE,
			Build.MANUFACTURER.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
			Build.MODEL.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
		)
	}

	suspend fun subscriptionToken(): String {
		val accessToken = loginModule.fetchAccessToken() ?: ""
		// A missing or empty token drops the whole App-ID line instead of leaving an empty label.
		return if (accessToken.isNotEmpty()) "App-ID: $accessToken\n\n" else ""
	}
}

/*
 * Converts ApiSettings to and from a JSON object with six reference keys using Moshi. fromJson
 * gathers each key into a nullable local and then builds ApiSettings. Five keys are required, and
 * any null or missing one throws. appRating alone is read with a nullable adapter and may be
 * missing. The same referenceAdapter instance handles legal, help, privacy and accountDeletion,
 * while contact uses a separate MailTo adapter.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiReference

internal class ApiSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiSettings>() {

    /**
     * selectName returns these positions 0 to 5, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "legal",
        "help",
        "privacy",
        "appRating",
        "accountDeletion",
        "contact"
    )

    /**
     * Shared by legal, help, privacy and accountDeletion; "legal" only names the field in Moshi's
     * error messages.
     */
    private val referenceAdapter: JsonAdapter<ApiReference> = moshi.adapter(
        de.fenvatec.oneapp.core.shared.data.model.ApiReference::class.java,
        emptySet(),
        "legal"
    )

    /**
     * Same Moshi lookup as referenceAdapter, but typed nullable so that a null appRating can be
     * read and written without an extra check.
     */
    private val nullableReferenceAdapter: JsonAdapter<ApiReference?> = moshi.adapter(
        de.fenvatec.oneapp.core.shared.data.model.ApiReference::class.java,
        emptySet(),
        "appRating"
    )

    /**
     * contact is resolved for the MailTo class itself, so the JSON must decode through that
     * adapter rather than the general reference adapter.
     */
    private val mailToAdapter: JsonAdapter<ApiReference.MailTo> = moshi.adapter(
        de.fenvatec.oneapp.core.shared.data.model.ApiReference.MailTo::class.java,
        emptySet(),
        "contact"
    )

    /**
     * 21 prefix characters + 11 for "ApiSettings" + 1 for ")" make 33.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiSettings").append(')')
    }

    /**
     * A required key given as JSON null fails inside the loop, and one that is absent fails after
     * endObject. Both raise a JsonDataException. For {"legal":…, "help":…} the first missing key
     * checked, privacy, is the one reported.
     */
    override fun fromJson(reader: JsonReader): ApiSettings {
        var legal: ApiReference? = null
        var help: ApiReference? = null
        var privacy: ApiReference? = null
        var appRating: ApiReference? = null
        var accountDeletion: ApiReference? = null
        var contact: ApiReference.MailTo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed whole, so new server fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    legal = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "legal",
                        "legal",
                        reader
                    )
                }
                1 -> {
                    help = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "help",
                        "help",
                        reader
                    )
                }
                2 -> {
                    privacy = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "privacy",
                        "privacy",
                        reader
                    )
                }
                3 -> {
                    // No null check here: both JSON null and an absent key leave appRating null.
                    appRating = nullableReferenceAdapter.fromJson(reader)
                }
                4 -> {
                    accountDeletion = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accountDeletion",
                        "accountDeletion",
                        reader
                    )
                }
                5 -> {
                    contact = mailToAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contact",
                        "contact",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so only the first missing required key is reported.
        return ApiSettings(
            legal = legal ?: throw Util.missingProperty("legal", "legal", reader),
            help = help ?: throw Util.missingProperty("help", "help", reader),
            privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
            appRating = appRating,
            accountDeletion = accountDeletion ?:
                throw Util.missingProperty("accountDeletion", "accountDeletion", reader),
            contact = contact ?: throw Util.missingProperty("contact", "contact", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiSettings?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All six keys are written in options order, with appRating passed to the nullable adapter
        // as is.
        writer.beginObject()
        writer.name("legal")
        referenceAdapter.toJson(writer, value_.legal)

        writer.name("help")
        referenceAdapter.toJson(writer, value_.help)

        writer.name("privacy")
        referenceAdapter.toJson(writer, value_.privacy)

        writer.name("appRating")
        nullableReferenceAdapter.toJson(writer, value_.appRating)

        writer.name("accountDeletion")
        referenceAdapter.toJson(writer, value_.accountDeletion)

        writer.name("contact")
        mailToAdapter.toJson(writer, value_.contact)

        writer.endObject()
    }
}

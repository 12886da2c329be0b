/*
 * Moves PushExtras through an Intent as one string extra, converted by the given ValueLookup; the
 * put side writes it and the consume side reads it at most once.
 */
package de.fenvatec.oneapp.oneapp.push.impl.extensions

import android.content.Intent
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.PushExtras
import fallback.ValueLookup
import app.model.dataOrNull

private const val ARG_PUSH_PAYLOAD_JSON = "push_payload_json"


/**
 * The extra is removed before conversion, so a second call on the same Intent returns null; a
 * missing extra returns null without calling the converter.
 */
fun Intent.consumePushPayloadExtra(jsonConverter: ValueLookup): PushExtras? =
    getStringExtra(ARG_PUSH_PAYLOAD_JSON)
        .also { removeExtra(ARG_PUSH_PAYLOAD_JSON) }
        ?.let { jsonConverter.find(it, PushExtras::class).dataOrNull() }


/**
 * When dataOrNull gives null, nothing is put and any earlier value under the key stays.
 */
fun Intent.putPushPayloadExtra(apiPushExtras: PushExtras, jsonConverter: ValueLookup) {
    jsonConverter.describe(apiPushExtras)
        .dataOrNull()
        ?.also { putExtra(ARG_PUSH_PAYLOAD_JSON, it) }
}

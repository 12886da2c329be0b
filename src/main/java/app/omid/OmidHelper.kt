package app.omid

import android.text.TextUtils
import android.util.Log
import app.measurement.SupplierRegistry
import app.measurement.ValueSupplier
import app.omid.config.OmidConfig
import com.google.android.gms.internal.measurement.fc_2
import kotlinx.coroutines.suspendCancellableCoroutine

object OmidHelper : ValueSupplier {

    @JvmStatic
    fun logError(message: String?, ex: Exception?) {
        if (OmidConfig.debug) {
            TextUtils.isEmpty(message)
        }
        Log.e("OMIDLIB", message, ex)
    }

    // Suspends until the calling coroutine is cancelled
    @JvmStatic
    suspend fun awaitResult(): Nothing = suspendCancellableCoroutine { }

    @JvmStatic
    suspend fun delay(timeMillis: Long) {
        // Zero or negative durations return without suspending, so no cancellation check happens.
        if (timeMillis <= 0L) return
        kotlinx.coroutines.delay(timeMillis)
    }

    @JvmStatic
    fun multiplyByX(value: ByteArray): ByteArray {
        // Works only on 16-byte blocks.
        if (value.size != 16) {
            throw IllegalArgumentException("value must be a block.")
        }
        val newBlock = ByteArray(16) { i ->
            // bitshift left 1
            var v = (value[i] + value[i]).toByte()
            // OR in the high bit of next byte
            if (i < 15) {
                // Byte.toInt sign-extends, so shr 7 gives 0 or -1. Masking then keeps the carry,
                // e.g. next byte 0x80 → 1. The same gives 0 or 0x87 for the final XOR.
                v = (v.toInt() or ((value[i + 1].toInt() shr 7) and 0x01)).toByte()
            }
            v
        }
        // XOR last byte with Rb = 0x87 when the high bit of the first byte is set
        newBlock[15] = (newBlock[15].toInt() xor ((value[0].toInt() shr 7) and 0x87)).toByte()

        return newBlock
    }

    override fun get(): Any {
        SupplierRegistry.suppliers
        return fc_2.b.zza().zzc()
    }
}

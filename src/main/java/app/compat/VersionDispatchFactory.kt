/*
 * Picks the delegate implementation from the device's SDK level. LegacyDelegate is chosen only
 * when the level is known and below UPSIDE_DOWN_CAKE. A null level falls through to
 * ModernDelegate.
 */
package app.compat

import android.os.Build
import app.compat.base.DispatchFactory
import app.compat.delegate.Delegate
import app.compat.delegate.LegacyDelegate
import app.compat.delegate.modern.ModernDelegate

open class VersionDispatchFactory : DispatchFactory() {

    final override fun createDelegate(): Delegate {
        val sdkInt = SdkVersion.sdkInt
        return if (sdkInt != null && sdkInt < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            LegacyDelegate()
        } else {
            ModernDelegate()
        }
    }

    // Read via reflection so that a missing android.os.Build yields null
    object SdkVersion {
        /**
         * Computed once, on first access to the object. Any failure to read the field, a non-Int
         * value, or a value of zero or less yields null.
         */
        val sdkInt: Int? = runCatching {
            val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            (field.get(null) as? Int)?.takeIf { it > 0 }
        }.getOrNull()
    }
}

package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/** The entries of this map as a [Bundle] (e.g. tracking parameters handed to a screen). */
fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())

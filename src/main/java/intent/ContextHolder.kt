/*
 * Wraps a single Android Context with no other behavior.
 */
package intent

import android.content.Context

class ContextHolder(val context: Context)

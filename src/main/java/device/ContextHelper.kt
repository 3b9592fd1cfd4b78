package device

import android.content.Context

/**
 * A helper over the application context, picked by kind.
 */
class ContextHelper(private val context: Context, private val kind: Int)

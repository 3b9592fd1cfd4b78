package Bb

import android.view.View

/**
 * The view binding of a list row whose root view is [b].
 */
class ScrollTargetD(@JvmField val b: View)

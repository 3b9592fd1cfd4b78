package Mh

import android.view.View
import android.view.ViewGroup

object ViewBinder {
    /**
     * The view with the given [id] inside the children of [rootView] (the root itself is not
     * matched), or null when there is none.
     */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }
}

package strings

import android.content.Context

object ContextStringResolver {

    /** The text of the string resource [id]. */
    @JvmStatic
    fun resolve(context: Context, id: Int): String = context.getString(id)
}

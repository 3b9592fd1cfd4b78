package y0

import android.content.Context
import java.io.File

object FileUtils {

    /** A file named [name] in the app's cache folder; the folder is made when missing. */
    @JvmStatic
    fun X(context: Context, name: String): File {
        val dir = context.cacheDir
        dir.mkdirs()
        return File(dir, name)
    }
}

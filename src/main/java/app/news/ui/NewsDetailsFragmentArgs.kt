/*
 * Reads the required news article argument of the details screen from a navigation Bundle.
 * fromBundle first sets the class loader, then checks the key, the type and null, and throws on
 * each failure before wrapping the article.
 */
package app.news.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

data class NewsDetailsFragmentArgs(
  val newsArticle: NewsUI
) : NavArgs {
  override fun toString(): String = "NewsDetailsDialogFragmentArgs(newsArticle=" + newsArticle + ")"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsDetailsFragmentArgs {
      // Unparcelling needs a class loader that can find NewsUI, and the Bundle's default loader
      // may not.
      bundle.setClassLoader(NewsDetailsFragmentArgs::class.java.classLoader)
      val __newsArticle : NewsUI?
      if (bundle.containsKey("newsArticle")) {
        // The type check runs on every call, so a NewsUI that is neither Parcelable nor
        // Serializable fails here with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java) ||
            Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
          __newsArticle = bundle.get("newsArticle") as NewsUI?
        } else {
          throw UnsupportedOperationException(NewsUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__newsArticle == null) {
          throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"newsArticle\" is missing and does not have an android:defaultValue")
      }
      return NewsDetailsFragmentArgs(__newsArticle)
    }
  }
}

package app.ui

import android.view.View

/** Shows [message] in a snackbar on [view]. */
fun showSnackbar(view: View, message: String) = AvatarImageLoader.showSnackbar(view, message)

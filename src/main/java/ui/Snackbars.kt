package ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] in a short snackbar anchored to this view.
 */
fun View.showSnackbar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

package views

import android.view.View

/**
 * Pads the view's bottom (or, with bottom false, its top) by the given amount, keeping the other
 * sides.
 */
fun adjustPadding(view: View, amount: Int, bottom: Boolean) {
    if (bottom) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, amount)
    } else {
        view.setPadding(view.paddingLeft, amount, view.paddingRight, view.paddingBottom)
    }
}

/*
 * Runs the click callback, then ignores clicks on every DebouncedClickListener for 500 ms, because
 * the enabled flag is shared in the companion and is reset by a runnable posted to the clicked
 * view.
 */
package app.ui

import android.view.View

class DebouncedClickListener(
    private val doClick: (View) -> Unit
) : View.OnClickListener {

    private val debounceMillis = 500L

    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            v.postDelayed(resetRunnable, debounceMillis)
            doClick.invoke(v)
        }
    }

    companion object {
        private var enabled = true

        // Allows clicks again once the debounce delay has passed
        private val resetRunnable = Runnable { enabled = true }
    }
}

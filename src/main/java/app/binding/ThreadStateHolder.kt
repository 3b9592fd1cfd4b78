package app.binding

import android.view.View

/**
 * The views of the chat thread screen's header: [headerView] is the ChatHeaderTextView that shows
 * the thread's title.
 */
class ThreadStateHolder(@JvmField val root: View, @JvmField val headerView: View)

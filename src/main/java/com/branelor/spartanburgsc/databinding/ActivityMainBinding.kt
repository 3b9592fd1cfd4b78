/*
 * Inflates activity_main and collects its toolbar, message text, splash compose view and bottom
 * navigation into one object; the private constructor leaves inflate as the only way to build it.
 */
package com.branelor.spartanburgsc.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.branelor.spartanburgsc.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The view binding of activity_main.xml (written by hand: no binding generator runs here).
 */
class ActivityMainBinding private constructor(
    val root: FrameLayout,
    val toolbar: MaterialToolbar,
    val message: TextView,
    val splash: ComposeView,
    val bottomMenu: BottomNavigationView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Inflated with no parent, so the inflater does not turn the root's layout_ attributes
            // into layout params.
            val root = inflater.inflate(R.layout.activity_main, null, false) as FrameLayout
            // requireViewById throws when an id is missing, so a layout without one of these views
            // fails here rather than later.
            return ActivityMainBinding(
                root,
                root.requireViewById<MaterialToolbar>(R.id.toolbar),
                root.requireViewById<TextView>(R.id.message),
                root.requireViewById<ComposeView>(R.id.splash),
                root.requireViewById<BottomNavigationView>(R.id.bottomMenu),
            )
        }
    }
}

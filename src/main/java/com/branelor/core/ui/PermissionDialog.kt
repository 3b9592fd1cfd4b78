/*
 * Builds the dialog's views in code rather than from a layout: a vertical stack with the title,
 * the message and the allow and deny buttons, padded by 24 dp. Each button's click goes to a
 * PermissionDialogAction made for this dialog, with 0 for allow and 1 for deny.
 */
package com.branelor.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.PermissionDialogAction

/**
 * Explains why a permission is needed; allow and deny each run their callback and close it.
 */
class PermissionDialog : DialogFragment() {

    var onAllowPressed: () -> Unit = {}

    var onDenyPressed: () -> Unit = {}

    /**
     * The title, the message and the button labels are read only when the views are built, so they
     * must be set before the dialog is shown.
     */
    var title: String? = null

    var message: String? = null

    var allowTextId: Int = android.R.string.ok

    var denyTextId: Int = android.R.string.cancel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 24 dp converted to pixels and truncated; at density 2.0 this gives 48.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val allow = PermissionDialogAction(this, 0)
        val deny = PermissionDialogAction(this, 1)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = title })
            addView(TextView(context).apply { text = message })
            addView(Button(context).apply { setText(allowTextId); setOnClickListener { allow.invoke() } })
            addView(Button(context).apply { setText(denyTextId); setOnClickListener { deny.invoke() } })
        }
    }
}

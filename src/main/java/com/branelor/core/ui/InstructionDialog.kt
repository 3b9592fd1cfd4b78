package com.branelor.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.InstructionDialogClickListener

/**
 * A dialog with an instruction title, a message, an action button and an optional cancel button.
 * Each button runs its callback and then closes the dialog.
 */
class InstructionDialog : DialogFragment() {

    var onActionPressed: () -> Unit = {}

    var onCancelPressed: () -> Unit = {}

    var instruction: String? = null

    var message: String? = null

    var actionTextId: Int? = null

    /** No cancel button is shown while this is null. */
    var cancelTextId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = instruction })
            addView(TextView(context).apply { text = message })
            actionTextId?.let { id ->
                addView(Button(context).apply {
                    setText(id)
                    setOnClickListener(InstructionDialogClickListener(this@InstructionDialog, 0))
                })
            }
            cancelTextId?.let { id ->
                addView(Button(context).apply {
                    setText(id)
                    setOnClickListener(InstructionDialogClickListener(this@InstructionDialog, 1))
                })
            }
        }
    }
}

package com.branelor.selectionbottomdialog

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The selection sheet's title and list of options (layout selection_bottom_sheet). */
class SelectionListBinding(@JvmField val root: View, @JvmField val tvTitle: TextView, @JvmField val rvList: RecyclerView)

/** The bar at the bottom of the selection sheet that holds its Done button. */
class SelectionDoneBinding(@JvmField val container: LinearLayout, @JvmField val btnDone: Button)

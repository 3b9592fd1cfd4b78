/*
 * Holds the student notes layout's list, notes icon, no-notes text and progress bar; inflate
 * builds the layout and then binds it, while bind reads a view that is already inflated.
 */
package com.branelor.spartanburgsc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.R

/**
 * The views of the student notes screen (layout fragment_student_notes).
 */
class FragmentStudentNotesBinding private constructor(
    val root: FrameLayout,
    val rvStudentPbisNotes: RecyclerView,
    val ivNotesIcon: ImageView,
    val tvNoNotesAdded: TextView,
    val waitListProgress: ProgressBar,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStudentNotesBinding {
            val root = inflater.inflate(R.layout.fragment_student_notes, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            // Sharing bind keeps the view lookups in one place for both ways in.
            return bind(root)
        }

        /** The views of an inflated fragment_student_notes layout whose root is [view]. */
        @JvmStatic
        fun bind(view: View): FragmentStudentNotesBinding {
            // The view must be the FrameLayout root of fragment_student_notes, such as the one
            // StudentNotesFragment.onCreateView inflates; any other type throws ClassCastException
            // here.
            val root = view as FrameLayout
            return FragmentStudentNotesBinding(
                root,
                root.requireViewById(R.id.rvStudentPbisNotes),
                root.requireViewById(R.id.ivNotesIcon),
                root.requireViewById(R.id.tvNoNotesAdded),
                root.requireViewById(R.id.waitListProgress),
            )
        }
    }
}

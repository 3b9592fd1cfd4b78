package com.branelor.submit.assignment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import app.navigation.PreviewGoogleClassroomFragmentArgs
import app.navigation.PreviewGoogleClassroomLambda
import com.branelor.spartanburgsc.R

/**
 * The preview of a Google Classroom assignment, opened by PreviewGoogleClassroomAction: its title
 * and description, when it is due, its grade, and its documents and links.
 */
class PreviewGoogleClassroomFragment : Fragment(R.layout.fragment_preview_google_classroom) {

    /** The assignment to preview, read from the fragment's arguments on first use. */
    val args: PreviewGoogleClassroomFragmentArgs by NavArgsLazy(PreviewGoogleClassroomFragmentArgs::class) {
        PreviewGoogleClassroomLambda(this, 0).invoke() as Bundle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val assignment = args.assignment
        view.requireViewById<TextView>(R.id.previewTitle).text = assignment.title
        view.requireViewById<TextView>(R.id.previewDescription).text = assignment.description
        view.requireViewById<TextView>(R.id.previewDue).text = getString(R.string.assignment_due, assignment.dueDate, assignment.dueTime)
        view.requireViewById<TextView>(R.id.previewGrade).text = assignment.grade.orEmpty()
        val documents = view.requireViewById<LinearLayout>(R.id.previewDocuments)
        for (document in assignment.documentsUI) {
            documents.addView(TextView(documents.context).apply { text = document.name })
        }
    }
}

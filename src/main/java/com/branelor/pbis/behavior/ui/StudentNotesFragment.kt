package com.branelor.pbis.behavior.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.classmenu.reset.NotesScreenCollectors
import com.branelor.spartanburgsc.R

/**
 * The student notes screen: the notes, page by page, each with its reply control (NotesScreenCollectors).
 * Hilt_StudentNotesFragment gives it its Hilt wiring.
 */
class StudentNotesFragment : Hilt_StudentNotesFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_student_notes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NotesScreenCollectors.start(this)
    }
}

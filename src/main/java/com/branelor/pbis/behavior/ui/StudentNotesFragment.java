package com.branelor.pbis.behavior.ui;

/**
 * The student notes screen; Hilt_StudentNotesFragment gives it its Hilt wiring.
 */
public class StudentNotesFragment extends Hilt_StudentNotesFragment {
}

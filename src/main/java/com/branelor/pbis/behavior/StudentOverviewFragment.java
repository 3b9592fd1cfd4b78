package com.branelor.pbis.behavior;

/**
 * The behavior overview of a student; Hilt_StudentOverviewFragment gives it its Hilt wiring.
 */
public class StudentOverviewFragment extends Hilt_StudentOverviewFragment {
}

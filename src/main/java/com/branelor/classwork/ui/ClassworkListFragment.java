package com.branelor.classwork.ui;

/**
 * The classwork list screen; Hilt_ClassworkListFragment gives it its Hilt wiring.
 */
public class ClassworkListFragment extends Hilt_ClassworkListFragment {
}

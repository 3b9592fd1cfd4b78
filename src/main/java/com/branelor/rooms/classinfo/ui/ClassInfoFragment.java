package com.branelor.rooms.classinfo.ui;

/**
 * The class info screen; Hilt_ClassInfoFragment gives it its Hilt wiring.
 */
public class ClassInfoFragment extends Hilt_ClassInfoFragment {
}

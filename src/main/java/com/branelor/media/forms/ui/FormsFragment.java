package com.branelor.media.forms.ui;

/**
 * The district forms screen; Hilt_FormsFragment gives it its Hilt wiring.
 */
public class FormsFragment extends Hilt_FormsFragment {
}

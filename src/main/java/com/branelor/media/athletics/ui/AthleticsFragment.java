package com.branelor.media.athletics.ui;

/**
 * The athletics screen; Hilt_AthleticsFragment gives it its Hilt wiring.
 */
public class AthleticsFragment extends Hilt_AthleticsFragment {
}

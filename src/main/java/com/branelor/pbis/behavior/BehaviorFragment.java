package com.branelor.pbis.behavior;

/**
 * The behavior (PBIS) screen; Hilt_BehaviorFragment gives it its Hilt wiring.
 */
public class BehaviorFragment extends Hilt_BehaviorFragment {
}

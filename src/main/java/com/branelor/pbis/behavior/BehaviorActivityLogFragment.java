package com.branelor.pbis.behavior;

/**
 * The behavior activity log; Hilt_BehaviorActivityLogFragment gives it its Hilt wiring.
 */
public class BehaviorActivityLogFragment extends Hilt_BehaviorActivityLogFragment {
}

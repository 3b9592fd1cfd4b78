package models

import androidx.fragment.app.Fragment

/** One page of the behavior screen's pager. */
data class BehaviorTab(val fragment: Fragment)

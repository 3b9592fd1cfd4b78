package com.branelor.media.formsv2.ui

import androidx.fragment.app.Fragment

/**
 * The forms (v2) list screen. Only DispatchLambda names it, for its default view model factory;
 * no code names its views or view model, so none are written here.
 */
class FormsV2ListFragment : Fragment()

package com.branelor.media.home.ui

import androidx.fragment.app.Fragment

/**
 * The home screen. Only DispatchLambda names it, for its default view model factory; no code
 * names its views or view model, so none are written here.
 */
class HomeFragment : Fragment()

package com.branelor.media.settings.ui

import androidx.fragment.app.Fragment

/**
 * The screen that shows the terms of use.
 */
class ConsultTermsOfUseFragment : Fragment()

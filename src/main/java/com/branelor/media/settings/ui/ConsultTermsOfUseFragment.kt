package com.branelor.media.settings.ui

import com.branelor.auth.login.ui.TermsOfUseFragment

/**
 * The screen that shows the terms of use, opened from the settings: the terms screen's own view,
 * filled from the account backend through its loader (TermsHtmlLoader).
 */
class ConsultTermsOfUseFragment : TermsOfUseFragment()

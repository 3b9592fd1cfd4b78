package com.branelor.media.organization.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import navigation.HeaderViewModel

/**
 * The screen to change the favourite organizations; it tells the activity's navigation state to
 * refresh the organization lists.
 */
class ChangeOrganizationFavoritesFragment : Fragment() {
    val navigationViewModel: HeaderViewModel by activityViewModels()
}

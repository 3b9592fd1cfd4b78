package com.branelor.rooms.streams.ui.announcements

import androidx.fragment.app.Fragment

/**
 * A class announcement's detail screen. Only DispatchLambda names it, for its default view model
 * factory; no code names its views or view model, so none are written here.
 */
class AnnouncementDetailFragment : Fragment()

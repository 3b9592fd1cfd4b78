package com.branelor.media.events.ui

/**
 * The events section; Hilt_EventsFragment gives it its Hilt wiring.
 */
class EventsFragment : Hilt_EventsFragment()

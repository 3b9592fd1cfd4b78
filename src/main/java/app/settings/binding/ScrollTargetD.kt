package app.settings.binding

/**
 * The views of the announcements notification settings screen; the same binding as the screen's.
 */
typealias ScrollTargetD = databinding.ScrollTargetD

package app.forms.details

/** The range of question positions, from [start] to [end], that a click changed. */
data class ClickChangeClass(val start: Int, val end: Int)

package s5

/** The app's one-time StateEvent under its obfuscated name. */
typealias f_2 = app.event.StateEvent

package media

/**
 * The media menu's view model, under the name LambdaSwitchAction gives it.
 */
typealias MediaViewModel = app.chat.flows.MediaMenuViewModel

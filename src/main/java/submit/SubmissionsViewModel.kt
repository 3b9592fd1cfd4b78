package submit

/**
 * The classwork list's view model, under the name LambdaSwitchAction gives it.
 */
typealias SubmissionsViewModel = app.submit.adapters.ClassworkViewModel

package actions

/**
 * Something the user asked a screen to do, handed to the screen's [ActionHandler].
 */
interface Action

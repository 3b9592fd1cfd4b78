package setup

/**
 * A module of the view model component.
 */
class SetupModule

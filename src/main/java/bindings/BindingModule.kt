package bindings

/**
 * A module of the view model component.
 */
class BindingModule

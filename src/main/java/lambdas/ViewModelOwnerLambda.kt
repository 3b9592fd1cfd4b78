package lambdas

/** Produces the owner (store, extras or factory) a lazily created view model is taken from. */
interface ViewModelOwnerLambda : () -> Any

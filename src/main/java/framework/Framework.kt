package framework

/**
 * The framework source that the kind-2 delegate holds.
 */
class Framework

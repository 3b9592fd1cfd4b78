package formsremote

/**
 * Maps forms responses.
 */
class FormsResponseMapper

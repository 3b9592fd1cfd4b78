package formsremote

/**
 * Retrofit service of the forms backend.
 */
interface FormsApi

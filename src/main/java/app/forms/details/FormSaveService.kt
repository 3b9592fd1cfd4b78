package app.forms.details

/**
 * Keeps a form's draft values by key.
 */
interface FormSaveService {
    suspend fun save(key: String, value: String)
}

package app.forms.details

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that hands both strings to the repository's save service. */
class FormSaveCoroutine(
    val repository: FormRepository,
    val formKey: String,
    val formValue: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The two strings are passed in key, value order.
        repository.formSaveService.save(formKey, formValue)
    }
}

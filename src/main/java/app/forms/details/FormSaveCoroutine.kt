package app.forms.details

/** Coroutine body that hands both strings to the repository's save service. */
class FormSaveCoroutine(
    val repository: FormRepository,
    val formKey: String,
    val formValue: String
) : suspend (Il.y_2) -> Unit {
    override suspend fun invoke(scope: Il.y_2) {
        // The two strings are passed in key, value order.
        repository.formSaveService.save(formKey, formValue)
    }
}

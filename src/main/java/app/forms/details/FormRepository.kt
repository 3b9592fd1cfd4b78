package app.forms.details

/**
 * The forms data the details screen writes through.
 */
class FormRepository(val formSaveService: FormSaveService)

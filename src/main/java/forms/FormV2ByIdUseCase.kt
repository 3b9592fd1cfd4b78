package forms

/** Loads one V2 form by its id; the media menu takes it but does not call it yet. */
interface FormV2ByIdUseCase

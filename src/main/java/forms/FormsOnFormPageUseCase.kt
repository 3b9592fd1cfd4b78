package forms

/** The active V2 forms of the forms page, under the name the media menu imports. */
typealias FormsOnFormPageUseCase = formsv2.GetActiveFormsV2OnFormsPageUseCase

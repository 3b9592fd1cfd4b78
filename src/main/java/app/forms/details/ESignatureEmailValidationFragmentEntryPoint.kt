package app.forms.details

/**
 * The entry point that Hilt_ESignatureEmailValidationFragment looks up on the fragment component.
 */
interface ESignatureEmailValidationFragmentEntryPoint

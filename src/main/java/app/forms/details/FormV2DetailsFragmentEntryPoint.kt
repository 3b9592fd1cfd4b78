package app.forms.details

/**
 * The entry point that Hilt_FormV2DetailsFragment looks up on the fragment component.
 */
interface FormV2DetailsFragmentEntryPoint

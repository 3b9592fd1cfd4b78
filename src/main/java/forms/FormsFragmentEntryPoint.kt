package forms

/**
 * The entry point that Hilt_FormsFragment looks up on the fragment component.
 */
interface FormsFragmentEntryPoint

package classinfo

/**
 * What Hilt_ClassInfoFragment casts its generated component to; it is only null-checked, so nothing
 * is injected through it.
 */
interface ClassInfoFragmentComponent

package classworkdi

/**
 * What Hilt_ClassworkListFragment casts its generated component to; it is only null-checked, so
 * nothing is injected through it.
 */
interface ClassworkListFragmentComponent

package threadinfodi

/**
 * What Hilt_ThreadInfoFragment casts its generated component to; it is only null-checked, so
 * nothing is injected through it.
 */
interface ThreadInfoFragmentComponent

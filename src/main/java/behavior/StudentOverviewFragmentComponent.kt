package behavior

/**
 * What Hilt_StudentOverviewFragment casts its generated component to; it is only null-checked, so
 * nothing is injected through it.
 */
interface StudentOverviewFragmentComponent

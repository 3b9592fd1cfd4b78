package athletics

/**
 * What Hilt_AthleticsFragment casts its generated component to; it is only null-checked, as the
 * athletics screen has no members to inject.
 */
interface AthleticsFragment_GeneratedInjector

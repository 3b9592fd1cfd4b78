package messageinfodi

/**
 * What Hilt_MessagesThreadDetailsFragment casts its generated component to; it is only
 * null-checked, so nothing is injected through it.
 */
interface MessagesThreadDetailsFragmentComponent

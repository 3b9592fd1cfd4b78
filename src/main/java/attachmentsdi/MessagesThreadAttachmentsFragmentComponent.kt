package attachmentsdi

/**
 * What Hilt_MessagesThreadAttachmentsFragment casts its generated component to; it is only
 * null-checked, so nothing is injected through it.
 */
interface MessagesThreadAttachmentsFragmentComponent

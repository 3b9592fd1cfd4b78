package attachments

/**
 * The attachments mapper that the chat mapper is built with.
 */
class AttachmentsDataMapper

package attachmenttypes

/**
 * What an attachment is: a link, or a file.
 */
enum class AttachmentType {
    LINK,
    FILE,
}

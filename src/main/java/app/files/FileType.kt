package app.files

/**
 * A file extension and the mime type it is sent as.
 */
data class MimeType(val extension: String, val type: String)

/**
 * The kinds of file a chat message can carry, each with its extensions. UNDEFINED holds the
 * fallback type for files of no known kind.
 */
enum class FileType(val mimeTypes: List<MimeType>) {
    IMAGE(
        listOf(
            MimeType("jpg", "image/jpeg"),
            MimeType("jpeg", "image/jpeg"),
            MimeType("png", "image/png"),
            MimeType("gif", "image/gif"),
            MimeType("heic", "image/heic"),
            MimeType("webp", "image/webp"),
        )
    ),
    VIDEO(
        listOf(
            MimeType("mp4", "video/mp4"),
            MimeType("mov", "video/quicktime"),
            MimeType("3gp", "video/3gpp"),
            MimeType("webm", "video/webm"),
        )
    ),
    AUDIO(
        listOf(
            MimeType("mp3", "audio/mpeg"),
            MimeType("m4a", "audio/mp4"),
            MimeType("aac", "audio/aac"),
            MimeType("wav", "audio/wav"),
            MimeType("ogg", "audio/ogg"),
        )
    ),
    DOCUMENT(
        listOf(
            MimeType("pdf", "application/pdf"),
            MimeType("doc", "application/msword"),
            MimeType("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
            MimeType("xls", "application/vnd.ms-excel"),
            MimeType("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
            MimeType("ppt", "application/vnd.ms-powerpoint"),
            MimeType("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
            MimeType("txt", "text/plain"),
            MimeType("csv", "text/csv"),
            MimeType("rtf", "application/rtf"),
        )
    ),
    UNDEFINED(listOf(MimeType("", "application/octet-stream")));

    val mimeTypeList: List<MimeType>
        get() = mimeTypes

    /** True when [extension] (lower case) is one of this kind's extensions. */
    fun matches(extension: String): Boolean = mimeTypes.any { it.extension == extension }

    companion object {
        /** Every kind a chat attachment may have. */
        val supported: List<FileType> = entries.filter { it != UNDEFINED }
    }
}

package files

/**
 * The kind of a materials file, told by its extension: [LINK] for a web link ("url" or "link"),
 * [FILE] for anything else.
 */
enum class FileType {
    LINK,
    FILE;

    companion object {
        /** The type of a file whose extension (lower case, no dot) is [extension]. */
        fun fromExtension(extension: String): FileType =
            if (extension == "url" || extension == "link") LINK else FILE
    }
}

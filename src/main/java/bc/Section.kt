package bc

/**
 * The rooms sections a user can be on. LOGIN is the fallback when no class tab applies.
 */
enum class Section {
    MESSAGES,
    CLASSWORK,
    MATERIALS,
    STREAMS,
    CLASS_INFO,
    LOGIN,
    BEHAVIOR,
    FORMS,
}

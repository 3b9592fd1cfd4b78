package app.settings

/**
 * An entry of a settings list, identified by its key.
 */
interface SettingItem {
    fun key(): String
}

package format

import kotlin.reflect.KClass

object DateFormatter {
    /**
     * The constant of [type] whose name is [name], or [default] when no constant has that name
     * (a null or unknown server value, for example).
     */
    @JvmStatic
    fun enumOrDefault(type: KClass<out Enum<*>>, name: String?, default: Enum<*>): Enum<*> =
        type.java.enumConstants?.firstOrNull { it.name == name } ?: default

    /**
     * Whether Hilt's fragment getContext fix is turned off for this app (Hilt's
     * FragmentGetContextFix flag); the Hilt fragment bases read it once per attach.
     */
    @JvmStatic
    fun isGetContextFixDisabled(context: android.content.Context?): Boolean =
        dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context)
}

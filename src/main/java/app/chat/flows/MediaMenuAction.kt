package app.chat.flows

/** The events of the media menu (MediaMenuViewModel). */
sealed interface MediaMenuAction

/** Whether the user subscribes to the media and whether the tenant has schools to change to. */
data class UpdateBadges(val isSubscribed: Boolean, val areSchoolsAvailable: Boolean) : MediaMenuAction

/** Asks to open the settings. */
object ModuleRegistry : MediaMenuAction

/** Asks to change the room class; the menu closes. */
object ChangeRoomClass : MediaMenuAction

/** Asks to change the school (organization). */
object ChangeSchool : MediaMenuAction

/** Asks to open a form of the menu; the menu closes on its details. */
data class OpenForm(val form: com.branelor.media.formsv2.details.models.FormV2UI) : MediaMenuAction

package messages

import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * The views of the messages notification settings screen: its on/off switch.
 */
class NotificationsBinding(
    @JvmField val switchView: SwitchMaterial,
)

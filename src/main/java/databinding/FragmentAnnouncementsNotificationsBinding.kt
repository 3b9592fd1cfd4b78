package databinding

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * The views of the announcements notification settings screen: the e-mail switch and the SMS
 * switch, its enable button and its description.
 */
class FragmentAnnouncementsNotificationsBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val switchView: SwitchMaterial,
    @JvmField val switchSmsNotification: SwitchMaterial,
    @JvmField val btnEnableSmsNotifications: Button,
    @JvmField val tvSmsDescription: TextView,
) {
    /** The screen's root view. */
    val root: ConstraintLayout get() = rootView
}

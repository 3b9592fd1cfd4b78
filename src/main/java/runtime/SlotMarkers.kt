package runtime

import androidx.compose.runtime.Composer

/** Slot table markers: [PreciseSourceLocationMarkers] is Composer.Empty, what an unset remembered slot holds. */
object SlotMarkers {
    @JvmField
    val PreciseSourceLocationMarkers: Any = Composer.Empty
}

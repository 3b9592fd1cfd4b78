package navigation

import androidx.navigation.NavDirections

/**
 * Where a navigation event goes: [direction] to navigate to, or none for going back up.
 */
open class DirectionState(val direction: NavDirections?)

@file:JvmName("NavigationEvents")

package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import events.TermsResult

/**
 * Carries out a view model's navigation request on [fragment]'s navigation controller: to the
 * event's direction, or back when it has none.
 */
fun navigate(fragment: Fragment, event: TermsResult) {
    val navController = NavHostFragment.findNavController(fragment)
    val direction = event.state.direction
    if (direction == null) navController.navigateUp() else navController.navigate(direction)
}

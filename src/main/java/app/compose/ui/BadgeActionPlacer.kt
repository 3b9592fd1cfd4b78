/*
 * Passes the badge placeable at (0, badgeY), then the action placeable at (actionX, actionY), to
 * E0.Q.f on the scope it receives, and returns fl.o_2.a.
 */
package app.compose.ui

import kotlin.jvm.internal.Lambda

class BadgeActionPlacer(
    val badgePlaceable: E0.S_2,
    val badgeY: Int,
    val actionPlaceable: E0.S_2,
    val actionX: Int,
    val actionY: Int
) : Lambda<Any?>(1), ul.k_2 {
    override fun invoke(obj: Any?): Any? {
        val placementScope = obj as E0.Q
        E0.Q.f(placementScope, badgePlaceable, 0, badgeY)
        E0.Q.f(placementScope, actionPlaceable, actionX, actionY)
        return fl.o_2.a
    }
}

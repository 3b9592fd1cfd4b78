package app.schools.menu

import app.schools.data.DividerItem

/** Re-emits the organizations state unchanged. */
object OrganizationsRefreshEvent

data class ChangeOrganizationsList(val organizations: List<DividerItem>)

data class ChangeCurrentOrganization(val organization: DividerItem)

/**
 * A school row was tapped: in subscribe mode it flips the school's SMS flag, otherwise it makes
 * the school the current one.
 */
data class SelectOrganization @JvmOverloads constructor(
    val selectedItemModel: DividerItem?,
    val isSubscribe: Boolean = false,
)

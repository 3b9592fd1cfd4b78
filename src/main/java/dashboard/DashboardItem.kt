package dashboard

/**
 * An item of the dashboard; items with the same [id] are one item.
 */
data class DashboardItem(val id: String)

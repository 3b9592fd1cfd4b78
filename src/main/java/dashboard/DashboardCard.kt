package dashboard

/**
 * A card of the dashboard; cards with the same [id] are one card.
 */
data class DashboardCard(val id: String)

package app.auth.model

/**
 * The app's mobile settings: the tenant (district) the app belongs to.
 */
data class MobileSettings(
    val tenantId: Int?,
)

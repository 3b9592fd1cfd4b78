package models

/**
 * A time zone the backend offers, by its zone name (such as "America/New_York").
 */
data class TimeZoneData(
    val name: String,
)

package timezone

/**
 * A row of the time zone list: the zone's name, such as "America/New_York".
 */
data class TimezoneItem(val name: String)

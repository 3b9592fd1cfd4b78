package app.dining.locale

import N7.Outcome
import models.ContactInfo
import models.NotificationPreference
import models.TimeZoneData

/**
 * The backend calls of the notification settings: the channel preferences, the verification of
 * a phone number for SMS, and the user's time zone.
 */
interface UseCase {
    suspend fun savePreference(preference: NotificationPreference): result.Outcome<Unit>

    /**
     * Fails with a [errors.VerificationError] when the number can't be used.
     */
    suspend fun verifyContact(contact: ContactInfo): result.Outcome<Unit>

    suspend fun getTimeZones(): Outcome<List<TimeZoneData>>

    suspend fun saveTimeZone(zoneId: String): Outcome<Unit>
}

package app.auth.remote

import app.auth.model.AuthInfo
import app.auth.model.Contact
import app.auth.model.MobileSettings
import com.branelor.auth.provider.data.remote.retrofit.models.AuthInfoDTO
import com.branelor.auth.provider.data.remote.retrofit.models.ContactsDTO
import com.branelor.auth.provider.data.remote.retrofit.models.MobileSettingsDTO

/**
 * The tokens, or null when the response lacks the access or the refresh token.
 */
fun AuthInfoDTO.toAuthInfo(): AuthInfo? {
    val access = accessToken?.takeIf { it.isNotEmpty() } ?: return null
    val refresh = refreshToken?.takeIf { it.isNotEmpty() } ?: return null
    return AuthInfo(access, refresh, tokenType, expiresIn)
}

fun MobileSettingsDTO.toMobileSettings(): MobileSettings = MobileSettings(tenantId)

/**
 * The contacts that have a value; entries without one are dropped.
 */
fun ContactsDTO.toContacts(): List<Contact> =
    contacts.orEmpty().mapNotNull { dto ->
        dto.alertChannel?.let { value ->
            Contact(
                id = dto.id.orEmpty(),
                type = dto.alertType.orEmpty(),
                value = value,
                label = dto.alertLabel,
                verified = dto.verified == true,
            )
        }
    }

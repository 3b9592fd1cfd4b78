package com.branelor.auth.provider.data.remote.retrofit.models

import com.google.gson.annotations.SerializedName

/**
 * The bodies of the token requests, one per grant type.
 */
sealed class AuthInfoRequestDTO {
    sealed class Token : AuthInfoRequestDTO() {
        /** Sign-in with e-mail and password at the school's [domain]. */
        data class Password(
            @SerializedName("email") val email: String,
            @SerializedName("password") val password: String,
            @SerializedName("domain") val domain: String,
            @SerializedName("grant_type") val grantType: String = "password",
        ) : Token()

        /** Renews the access token. */
        data class Refresh(
            @SerializedName("refresh_token") val refreshToken: String,
            @SerializedName("grant_type") val grantType: String = "refresh_token",
        ) : Token()
    }

    sealed class AuthorizationCode : AuthInfoRequestDTO() {
        /** Exchanges the code that a web sign-in returned to [redirectUri]. */
        data class Request(
            @SerializedName("code") val code: String,
            @SerializedName("redirect_uri") val redirectUri: String?,
            @SerializedName("grant_type") val grantType: String = "authorization_code",
        ) : AuthorizationCode()
    }
}

/*
 * Gson model of a login reply carrying the access and refresh tokens, the token lifetime, the
 * account and its profiles. Every field is nullable, so any key the JSON leaves out arrives as
 * null.
 */
package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @field:SerializedName("accessToken") val accessToken: String?,
    @field:SerializedName("refreshToken") val refreshToken: String?,
    @field:SerializedName("expiresInSeconds") val expiresInSeconds: Long?,
    @field:SerializedName("account") val account: AccountDto?,
    @field:SerializedName("profiles") val profiles: List<ProfileDto>?,
) {
    /** Prints only the profile count so tokens stay out of logs. */
    override fun toString(): String =
        "AuthResponse(profiles=${profiles?.size ?: 0})"
}

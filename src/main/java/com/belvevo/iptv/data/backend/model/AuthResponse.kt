package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so a response may lack tokens, expiry, account or profiles.
 */
data class AuthResponse(
    @field:b_2("accessToken") val accessToken: String?,
    @field:b_2("refreshToken") val refreshToken: String?,
    @field:b_2("expiresInSeconds") val expiresInSeconds: Long?,
    @field:b_2("account") val account: AccountDto?,
    @field:b_2("profiles") val profiles: List<ProfileDto>?,
) {
    /** Prints only the profile count so tokens stay out of logs. */
    override fun toString(): String =
        "AuthResponse(profiles=${profiles?.size ?: 0})"
}

package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Mode, device fields and appVersion are required; username, password and key default to null and
 * can be omitted.
 */
data class LoginRequest(
    @field:b_2("mode") val mode: String,
    @field:b_2("username") val username: String? = null,
    @field:b_2("password") val password: String? = null,
    @field:b_2("key") val key: String? = null,
    @field:b_2("deviceId") val deviceId: String,
    @field:b_2("deviceModel") val deviceModel: String,
    @field:b_2("deviceType") val deviceType: String,
    @field:b_2("appVersion") val appVersion: String,
) {
    /** Credentials are left out so they never reach logs. */
    override fun toString(): String =
        "LoginRequest(mode=$mode, deviceType=$deviceType)"
}

/*
 * Gson body sent to log in. Mode and the four device and app fields must always be given.
 * Username, password and key default to null, so a caller passes only the credentials it has.
 */
package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @field:SerializedName("mode") val mode: String,
    @field:SerializedName("username") val username: String? = null,
    @field:SerializedName("password") val password: String? = null,
    @field:SerializedName("key") val key: String? = null,
    @field:SerializedName("deviceId") val deviceId: String,
    @field:SerializedName("deviceModel") val deviceModel: String,
    @field:SerializedName("deviceType") val deviceType: String,
    @field:SerializedName("appVersion") val appVersion: String,
) {
    /** Credentials are left out so they never reach logs. */
    override fun toString(): String =
        "LoginRequest(mode=$mode, deviceType=$deviceType)"
}

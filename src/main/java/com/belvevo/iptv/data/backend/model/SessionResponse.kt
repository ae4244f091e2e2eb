package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName

/**
 * Session data: Xtream portal credentials and/or M3U playlist and EPG URLs,
 * with an optional expiry and User-Agent.
 */
data class SessionResponse(
    @SerializedName("kind") val kind: String?,
    // Xtream fields.
    @SerializedName("portalUrl") val portalUrl: String?,
    // Optional list of portals; defaults to null when absent.
    @SerializedName("portals") val portals: List<PortalDto>? = null,
    @SerializedName("username") val username: String?,
    @SerializedName("password") val password: String?,
    // M3U fields.
    @SerializedName("m3uUrl") val m3uUrl: String?,
    @SerializedName("epgUrl") val epgUrl: String?,
    @SerializedName("expiresAtEpochSeconds") val expiresAtEpochSeconds: Long?,
    @SerializedName("userAgent") val userAgent: String?,
) {
    // Only the kind is exposed; credentials and URLs are kept out of the string form.
    override fun toString(): String =
        "SessionResponse(kind=$kind, <credentials redacted>)"
}

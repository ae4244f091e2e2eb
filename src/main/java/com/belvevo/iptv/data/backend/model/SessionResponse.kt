package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Session data: Xtream portal credentials and/or M3U playlist and EPG URLs,
 * with an optional expiry and User-Agent.
 */
data class SessionResponse(
    @JsonKey("kind") val kind: String?,
    // Xtream fields.
    @JsonKey("portalUrl") val portalUrl: String?,
    // Optional list of portals; defaults to null when absent.
    @JsonKey("portals") val portals: List<PortalDto>? = null,
    @JsonKey("username") val username: String?,
    @JsonKey("password") val password: String?,
    // M3U fields.
    @JsonKey("m3uUrl") val m3uUrl: String?,
    @JsonKey("epgUrl") val epgUrl: String?,
    @JsonKey("expiresAtEpochSeconds") val expiresAtEpochSeconds: Long?,
    @JsonKey("userAgent") val userAgent: String?,
) {
    // Only the kind is exposed; credentials and URLs are kept out of the string form.
    override fun toString(): String =
        "SessionResponse(kind=$kind, <credentials redacted>)"
}

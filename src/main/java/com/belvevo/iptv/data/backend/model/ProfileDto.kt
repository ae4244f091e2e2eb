package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName as JsonKey

/** A subscription profile. */
data class ProfileDto(
    @JsonKey("id") val id: String?,
    @JsonKey("name") val name: String?,
    @JsonKey("kind") val kind: String?,
    @JsonKey("expiresAt") val expiresAt: String?,
    @JsonKey("active") val active: Boolean?,
    @JsonKey("maxConnections") val maxConnections: Int?,
)

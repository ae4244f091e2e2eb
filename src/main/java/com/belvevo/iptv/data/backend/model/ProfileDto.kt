package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName

/** A subscription profile. */
data class ProfileDto(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("kind") val kind: String?,
    @SerializedName("expiresAt") val expiresAt: String?,
    @SerializedName("active") val active: Boolean?,
    @SerializedName("maxConnections") val maxConnections: Int?,
)

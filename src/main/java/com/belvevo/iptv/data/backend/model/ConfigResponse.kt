/*
 * Gson model of the remote config: a list of backend URLs, the minimum and latest app versions, an
 * update link, an announcement and a maintenance flag. Every field is nullable, so callers must
 * handle absent keys.
 */
package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName

data class ConfigResponse(
    @field:SerializedName("backendUrls") val backendUrls: List<String>?,
    @field:SerializedName("minSupportedAppVersion") val minSupportedAppVersion: String?,
    @field:SerializedName("latestAppVersion") val latestAppVersion: String?,
    @field:SerializedName("updateUrl") val updateUrl: String?,
    @field:SerializedName("announcement") val announcement: String?,
    @field:SerializedName("maintenance") val maintenance: Boolean?,
)

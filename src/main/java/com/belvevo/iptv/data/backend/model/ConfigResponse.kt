package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable; maintenance may be null rather than false, so compare explicitly.
 */
data class ConfigResponse(
    @field:b_2("backendUrls") val backendUrls: List<String>?,
    @field:b_2("minSupportedAppVersion") val minSupportedAppVersion: String?,
    @field:b_2("latestAppVersion") val latestAppVersion: String?,
    @field:b_2("updateUrl") val updateUrl: String?,
    @field:b_2("announcement") val announcement: String?,
    @field:b_2("maintenance") val maintenance: Boolean?,
)

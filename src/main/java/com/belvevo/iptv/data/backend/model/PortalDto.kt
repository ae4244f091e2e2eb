/*
 * Gson model of a portal entry: a URL and its label, both nullable.
 */
package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName

data class PortalDto(
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("label") val label: String?,
)

package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both url and label may be null; check url before use.
 */
data class PortalDto(
    @field:b_2("url") val url: String?,
    @field:b_2("label") val label: String?,
)

package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both sections are nullable, so a reply lacking either one still decodes.
 */
data class XtreamAuthResponse(
    @JsonKey("user_info") val userInfo: XtreamUserInfo?,
    @JsonKey("server_info") val serverInfo: XtreamServerInfo?,
)

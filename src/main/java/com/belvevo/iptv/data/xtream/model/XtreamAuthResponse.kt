/*
 * Gson maps a response's user_info and server_info objects into nullable fields.
 */
package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

data class XtreamAuthResponse(
    @SerializedName("user_info") val userInfo: XtreamUserInfo?,
    @SerializedName("server_info") val serverInfo: XtreamServerInfo?,
)

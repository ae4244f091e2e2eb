/*
 * Holds the server address, ports, protocol and timezone as Gson reads them from JSON.
 */
package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

/**
 * Both ports are kept as nullable strings, so they must be parsed before any numeric use.
 */
data class XtreamServerInfo(
    @SerializedName("url") val url: String?,
    @SerializedName("port") val port: String?,
    @SerializedName("https_port") val httpsPort: String?,
    @SerializedName("server_protocol") val serverProtocol: String?,
    @SerializedName("timezone") val timezone: String?
)

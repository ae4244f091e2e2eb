package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Ports are kept as nullable strings, so callers must parse them before numeric use.
 */
data class XtreamServerInfo(
    @b_2("url") val url: String?,
    @b_2("port") val port: String?,
    @b_2("https_port") val httpsPort: String?,
    @b_2("server_protocol") val serverProtocol: String?,
    @b_2("timezone") val timezone: String?
)

package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as JsonKey

/** The account part of the panel's authenticate reply. */
data class XtreamUserInfo(
    @JsonKey("auth") val auth: Int?,
    @JsonKey("status") val status: String?,
    @JsonKey("exp_date") val expDate: String?,
    @JsonKey("active_cons") val activeCons: String?,
    @JsonKey("max_connections") val maxConnections: String?,
    @JsonKey("allowed_output_formats") val allowedOutputFormats: List<String>?,
)

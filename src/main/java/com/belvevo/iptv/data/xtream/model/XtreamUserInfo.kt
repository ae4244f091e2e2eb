package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

/** The account part of the panel's authenticate reply. */
data class XtreamUserInfo(
    @SerializedName("auth") val auth: Int?,
    @SerializedName("status") val status: String?,
    @SerializedName("exp_date") val expDate: String?,
    @SerializedName("active_cons") val activeCons: String?,
    @SerializedName("max_connections") val maxConnections: String?,
    @SerializedName("allowed_output_formats") val allowedOutputFormats: List<String>?,
)

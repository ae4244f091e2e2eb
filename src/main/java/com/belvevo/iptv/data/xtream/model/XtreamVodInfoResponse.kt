package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

/** The panel's details of one movie. */
data class XtreamVodInfoResponse(
    @SerializedName("info") val info: Map<String, Any?>?,
)

package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as JsonKey

/** The panel's details of one movie. */
data class XtreamVodInfoResponse(
    @JsonKey("info") val info: Map<String, Any?>?,
)

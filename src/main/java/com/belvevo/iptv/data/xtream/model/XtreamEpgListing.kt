package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as JsonKey

/** One EPG listing entry. */
data class XtreamEpgListing(
    @JsonKey("id") val id: String?,
    @JsonKey("title") val title: String?,
    @JsonKey("description") val description: String?,
    @JsonKey("start_timestamp") val startTimestamp: String?,
    @JsonKey("stop_timestamp") val stopTimestamp: String?,
)

package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

/** One EPG listing entry. */
data class XtreamEpgListing(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("start_timestamp") val startTimestamp: String?,
    @SerializedName("stop_timestamp") val stopTimestamp: String?,
)

package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as JsonKey

/** The panel's short EPG of one channel. */
data class XtreamShortEpgResponse(
    @JsonKey("epg_listings") val epgListings: List<XtreamEpgListing>?,
)

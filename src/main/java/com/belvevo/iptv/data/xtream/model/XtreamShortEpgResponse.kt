package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

/** The panel's short EPG of one channel. */
data class XtreamShortEpgResponse(
    @SerializedName("epg_listings") val epgListings: List<XtreamEpgListing>?,
)

/*
 * Gson fills the series info object and the episode lists, grouped under string keys; either part
 * may be null.
 */
package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

data class XtreamSeriesInfoResponse(
    @SerializedName("info") val info: XtreamSeriesInfo?,
    @SerializedName("episodes") val episodes: Map<String, List<XtreamEpisode>>?
)

package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Either field may be absent; episodes groups episode lists under string keys.
 */
data class XtreamSeriesInfoResponse(
    @b_2("info") val info: XtreamSeriesInfo?,
    @b_2("episodes") val episodes: Map<String, List<XtreamEpisode>>?
)

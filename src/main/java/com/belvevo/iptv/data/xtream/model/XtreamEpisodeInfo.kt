package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

// ─── Episode Info ─────────────────────────────────────────────────────────────

data class XtreamEpisodeInfo(
    @SerializedName("plot") val plot: String?,
    @SerializedName("duration_secs") val durationSecs: String?,
    @SerializedName("movie_image") val movieImage: String?
)

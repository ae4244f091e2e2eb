package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as b_2

// ─── Episode Info ─────────────────────────────────────────────────────────────

data class XtreamEpisodeInfo(
    @b_2("plot") val plot: String?,
    @b_2("duration_secs") val durationSecs: String?,
    @b_2("movie_image") val movieImage: String?
)

package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as b_2

// ─── Series Info ──────────────────────────────────────────────────────────────

data class XtreamSeriesInfo(
    @b_2("name") val name: String?,
    @b_2("cover") val cover: String?,
    @b_2("plot") val plot: String?,
    @b_2("releaseDate") val releaseDate: String?,
    @b_2("rating") val rating: String?
)

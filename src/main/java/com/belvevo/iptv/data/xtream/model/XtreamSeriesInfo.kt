package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

// ─── Series Info ──────────────────────────────────────────────────────────────

data class XtreamSeriesInfo(
    @SerializedName("name") val name: String?,
    @SerializedName("cover") val cover: String?,
    @SerializedName("plot") val plot: String?,
    @SerializedName("releaseDate") val releaseDate: String?,
    @SerializedName("rating") val rating: String?
)

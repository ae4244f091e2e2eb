package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

// ─── Series ───────────────────────────────────────────────────────────────────

data class XtreamSeries(
    @SerializedName("num") val num: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("series_id") val seriesId: String?,
    @SerializedName("cover") val cover: String?,
    @SerializedName("plot") val plot: String?,
    @SerializedName("cast") val cast: String?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("releaseDate") val releaseDate: String?,
    @SerializedName("category_id") val categoryId: String?
)

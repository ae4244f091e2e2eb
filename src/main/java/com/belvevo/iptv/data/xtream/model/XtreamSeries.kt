package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as b_2

// ─── Series ───────────────────────────────────────────────────────────────────

data class XtreamSeries(
    @b_2("num") val num: String?,
    @b_2("name") val name: String?,
    @b_2("series_id") val seriesId: String?,
    @b_2("cover") val cover: String?,
    @b_2("plot") val plot: String?,
    @b_2("cast") val cast: String?,
    @b_2("rating") val rating: String?,
    @b_2("releaseDate") val releaseDate: String?,
    @b_2("category_id") val categoryId: String?
)

package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as JsonKey

/** One movie of the panel's VOD list. */
data class XtreamVodStream(
    @JsonKey("name") val name: String?,
    @JsonKey("stream_id") val streamId: String?,
    @JsonKey("stream_icon") val streamIcon: String?,
    @JsonKey("rating") val rating: String?,
    @JsonKey("plot") val plot: String?,
    @JsonKey("year") val year: String?,
    @JsonKey("category_id") val categoryId: String?,
    @JsonKey("container_extension") val containerExtension: String?,
    @JsonKey("direct_source") val directSource: String?,
)

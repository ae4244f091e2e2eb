package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Episode number and season are held as strings, not numbers, and every field may be null.
 */
data class XtreamEpisode(
    @JsonKey("id") val id: String?,
    @JsonKey("episode_num") val episodeNum: String?,
    @JsonKey("title") val title: String?,
    @JsonKey("container_extension") val containerExtension: String?,
    @JsonKey("season") val season: String?,
    @JsonKey("info") val info: XtreamEpisodeInfo?,
)

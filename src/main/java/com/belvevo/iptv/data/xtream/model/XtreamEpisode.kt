/*
 * Gson maps one episode object onto this data class, leaving null any field whose key is absent.
 */
package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

/**
 * Episode number and season are held as strings, not numbers; info holds a nested object.
 */
data class XtreamEpisode(
    @SerializedName("id") val id: String?,
    @SerializedName("episode_num") val episodeNum: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("container_extension") val containerExtension: String?,
    @SerializedName("season") val season: String?,
    @SerializedName("info") val info: XtreamEpisodeInfo?,
)

package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

// ─── Live Stream ──────────────────────────────────────────────────────────────

data class XtreamLiveStream(
    @SerializedName("num") val num: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("stream_id") val streamId: String?,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("epg_channel_id") val epgChannelId: String?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("tv_archive") val tvArchive: String?,
    @SerializedName("tv_archive_duration") val tvArchiveDuration: String?,
    @SerializedName("direct_source") val directSource: String?
)

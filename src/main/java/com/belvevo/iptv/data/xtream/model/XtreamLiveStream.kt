package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as b_2

// ─── Live Stream ──────────────────────────────────────────────────────────────

data class XtreamLiveStream(
    @b_2("num") val num: String?,
    @b_2("name") val name: String?,
    @b_2("stream_id") val streamId: String?,
    @b_2("stream_icon") val streamIcon: String?,
    @b_2("epg_channel_id") val epgChannelId: String?,
    @b_2("category_id") val categoryId: String?,
    @b_2("tv_archive") val tvArchive: String?,
    @b_2("tv_archive_duration") val tvArchiveDuration: String?,
    @b_2("direct_source") val directSource: String?
)

package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Category and parent ids are kept as strings, and every field may be null.
 */
data class XtreamCategory(
    @JsonKey("category_id") val categoryId: String?,
    @JsonKey("category_name") val categoryName: String?,
    @JsonKey("parent_id") val parentId: String?,
)

/*
 * Holds one category object; every field is a nullable String, so absent keys stay null.
 */
package com.belvevo.iptv.data.xtream.model

import com.google.gson.annotations.SerializedName

data class XtreamCategory(
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("parent_id") val parentId: String?,
)

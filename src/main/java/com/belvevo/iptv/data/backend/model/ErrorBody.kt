package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both code and message may be null, so callers need a fallback.
 */
data class ErrorBody(
    @field:b_2("code") val code: String?,
    @field:b_2("message") val message: String?,
)

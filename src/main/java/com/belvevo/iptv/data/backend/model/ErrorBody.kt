/*
 * Inner payload of an ErrorEnvelope, with a nullable code and message.
 */
package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName

data class ErrorBody(
    @field:SerializedName("code") val code: String?,
    @field:SerializedName("message") val message: String?,
)

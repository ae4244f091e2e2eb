/*
 * Gson wrapper for a JSON body whose top-level key is error.
 */
package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName

data class ErrorEnvelope(
    @field:SerializedName("error") val error: ErrorBody?,
)

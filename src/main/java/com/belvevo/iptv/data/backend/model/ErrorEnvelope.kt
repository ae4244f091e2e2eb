package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The error field is nullable, so an envelope may carry no details.
 */
data class ErrorEnvelope(
    @field:b_2("error") val error: ErrorBody?,
)

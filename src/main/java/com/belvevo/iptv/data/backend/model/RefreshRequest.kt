package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName as JsonKey

/** Request body carrying a refresh token. */
data class RefreshRequest(
    @JsonKey("refreshToken") val refreshToken: String,
) {
    // The token is kept out of the string form.
    override fun toString(): String = "RefreshRequest(<redacted>)"
}

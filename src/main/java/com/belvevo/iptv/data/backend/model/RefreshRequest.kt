package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName

/** Request body carrying a refresh token. */
data class RefreshRequest(
    @SerializedName("refreshToken") val refreshToken: String,
) {
    // The token is kept out of the string form.
    override fun toString(): String = "RefreshRequest(<redacted>)"
}

/*
 * Account object nested in AuthResponse, which Gson fills through its backing fields.
 */
package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName

data class AccountDto(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("displayName") val displayName: String?,
)

package com.belvevo.iptv.data.backend.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields may be null; callers must check before use.
 */
data class AccountDto(
    @field:b_2("id") val id: String?,
    @field:b_2("displayName") val displayName: String?,
)

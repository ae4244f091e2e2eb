package com.belvevo.iptv.update

/** A release the backend offers: its version, its download URL, its size (0 when unknown) and its notes. */
data class Update(val version: String, val url: String, val sizeBytes: Long, val releaseNotes: String)

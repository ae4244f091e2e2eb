package xtream

/** The panel account as the panel reports it. */
data class AccountInfo(
    val allowedFormats: List<String>?,
    val active: Boolean,
    val status: String?,
    val activeConnections: Int?,
    val maxConnections: Int?,
) {
    /** The connections the account may open, which the speed test uses as its parallel reads. */
    val agentId: Int? get() = maxConnections
}

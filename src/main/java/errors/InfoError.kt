/*
 * Result.Failure carries one of these reasons, and a screen turns it into text through messageRes.
 * The constant names mix all-capitals and mixed case and are used exactly as they stand.
 */
package errors

import com.belvevo.iptv.R

/** Why a call failed, with the message shown for it. */
enum class InfoError(val messageRes: Int) {
    NO_SESSION(R.string.error_no_session),
    PROFILE_INACTIVE(R.string.error_profile_inactive),
    INVALID_RESPONSE(R.string.error_invalid_response),
    UNKNOWN(R.string.error_unknown),
    NETWORK(R.string.error_network),
    Unexpected(R.string.error_unexpected),
    UNAUTHORIZED(R.string.error_unauthorized),
    NoProfile(R.string.error_no_profile),
    UnsupportedKind(R.string.error_unsupported_kind),
    AccountInactive(R.string.error_account_inactive),
    AccountExpired(R.string.error_account_expired),
    ConnectionLimit(R.string.error_connection_limit)
}

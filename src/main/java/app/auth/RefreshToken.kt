/*
 * Posts the stored refresh token to the refresh path under the base URL given on each call.
 */
package app.auth

import backend.BackendClient

import com.belvevo.iptv.data.backend.model.RefreshRequest

/** Exchanges the refresh token for new tokens. */
class RefreshToken(
    private val client: BackendClient,
    private val refreshToken: String,
) {
    /**
     * Unlike logout and session opening, no bearer token is passed here; the refresh token travels
     * only in the body.
     */
    suspend operator fun invoke(baseUrl: String) =
        client.backendApi.refresh(
            "$baseUrl/api/v1/auth/refresh",
            RefreshRequest(refreshToken = refreshToken),
        )
}

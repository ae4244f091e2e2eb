package app.auth

import backend.RealBackendClient

/** Logs out the session that belongs to the given access token. */
class Logout(
    private val client: RealBackendClient,
    private val token: String,
) {
    /**
     * Sends the token only as a Bearer Authorization header, with no body.
     */
    suspend operator fun invoke(baseUrl: String) =
        client.backendApi.logout(
            "$baseUrl/api/v1/auth/logout",
            "Bearer $token",
        )
}

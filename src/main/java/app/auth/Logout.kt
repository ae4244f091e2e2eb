package app.auth

import backend.BackendClient

/** Logs out the session that belongs to the given access token. */
class Logout(
    private val client: BackendClient,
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

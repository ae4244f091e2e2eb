package app.auth

import backend.BackendClient

/**
 * Opens a playback session for the given profile.
 */
class OpenSession(
    private val client: BackendClient,
    private val profileId: String,
    private val token: String,
) {
    /**
     * profileId becomes one path segment as given. The token goes in a Bearer header.
     */
    suspend operator fun invoke(
        baseUrl: String,
    ) = client.backendApi.openSession(
        "$baseUrl/api/v1/profiles/$profileId/session",
        "Bearer $token",
    )
}

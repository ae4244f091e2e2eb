/*
 * Sends one key-mode login request with the client's device fields and no username or password.
 */
package app.auth

import backend.BackendClient

import com.belvevo.iptv.data.backend.model.LoginRequest

/** Logs in with an API key. */
class LoginWithKey(
    private val client: BackendClient,
    private val apiKey: String,
) {
    /**
     * Same path and device fields as the credentials login; only mode and key differ.
     */
    suspend operator fun invoke(baseUrl: String) =
        client.backendApi.login(
            "$baseUrl/api/v1/auth/login",
            LoginRequest(
                mode = "key",
                key = apiKey,
                deviceModel = client.deviceModel,
                deviceId = client.deviceId,
                deviceType = client.platform,
                appVersion = "1.19.0",
            ),
        )
}

/*
 * Sends one credentials-mode login request, filling the device fields from the client, to the base
 * URL the caller supplies.
 */
package app.auth

import backend.BackendClient

import com.belvevo.iptv.data.backend.model.LoginRequest

/** Logs in with a username and password. */
class LoginWithCredentials(
    private val client: BackendClient,
    private val username: String,
    private val password: String,
) {
    /**
     * The base URL is a parameter rather than a field, so the same instance can be called once per
     * backend URL.
     */
    suspend operator fun invoke(baseUrl: String) =
        client.backendApi.login(
            "$baseUrl/api/v1/auth/login",
            LoginRequest(
                mode = "credentials",
                username = username,
                password = password,
                deviceModel = client.deviceModel,
                deviceId = client.deviceId,
                deviceType = client.platform,
                appVersion = "1.19.0",
            ),
        )
}

/*
 * Implements Backend by building an attempt for each operation and handing it, with a tag, to
 * RequestWithFallback. Each attempt calls a LoginWithCredentials, LoginWithKey, RefreshToken,
 * OpenSession or Logout object with the String that the fallback loop passes. Each of those
 * objects gets this client, so it can reach backendApi, the device fields and errorOf. errorOf
 * maps a failed Retrofit response to an InfoError.
 */
package backend

import app.auth.LoginWithCredentials
import app.auth.LoginWithKey
import app.auth.Logout
import app.auth.OpenSession
import app.auth.RefreshToken
import app.auth.RequestWithFallback
import com.belvevo.iptv.data.backend.BackendApi
import com.belvevo.iptv.data.backend.model.AuthResponse
import com.belvevo.iptv.data.backend.model.ErrorEnvelope
import com.belvevo.iptv.data.backend.model.SessionResponse
import errors.InfoError
import network.ApiClient
import result.Result
import retrofit2.Response

/**
 * The real account backend client: each call runs through [RequestWithFallback] over the
 * configured backend URLs, with this device's identity in the login requests.
 */
class BackendClient(
    val settings: ApiClient,
    val deviceId: String,
    val deviceModel: String,
    val platform: String,
) : Backend {
    val backendApi: BackendApi = settings.backendApi

    override suspend fun login(username: String, password: String): Result<AuthResponse> =
        request("login") { LoginWithCredentials(this, username, password)(it) }

    override suspend fun loginWithKey(key: String): Result<AuthResponse> =
        request("login") { LoginWithKey(this, key)(it) }

    override suspend fun refreshSession(refreshToken: String): Result<AuthResponse> =
        request("refresh") { RefreshToken(this, refreshToken)(it) }

    override suspend fun fetchPortalSession(token: String, profileId: String): Result<SessionResponse> =
        request("session") { OpenSession(this, profileId, token)(it) }

    override suspend fun logout(token: String): Result<Unit> =
        request("logout") { Logout(this, token)(it) }

    /**
     * The reason of a failed response, from its error envelope: a refused or expired token is
     * NO_SESSION (so the session manager refreshes and retries), an inactive profile
     * PROFILE_INACTIVE and any other refusal UNAUTHORIZED.
     */
    fun errorOf(response: Response<*>): InfoError {
        // runCatching turns an unreadable or non-JSON body into a null code, leaving the status
        // checks to decide. An OkHttp error body can be read only once, so errorOf should see each
        // response only once.
        val code = runCatching {
            settings.gson.fromJson(response.errorBody()?.charStream(), ErrorEnvelope::class.java)?.error?.code
        }.getOrNull()
        // The envelope code takes precedence over the status: invalid_token with a 500 is still
        // NO_SESSION. A 403 without a known code is UNAUTHORIZED, and a 500 without one is
        // UNKNOWN.
        return when {
            code == "invalid_token" -> InfoError.NO_SESSION
            code == "profile_inactive" -> InfoError.PROFILE_INACTIVE
            response.code() == 401 || response.code() == 403 -> InfoError.UNAUTHORIZED
            else -> InfoError.UNKNOWN
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> request(tag: String, attempt: suspend (String) -> Response<*>): Result<T> =
        RequestWithFallback(this, tag, attempt)() as Result<T>
}

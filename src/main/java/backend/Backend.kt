/*
 * Declares the account operations as suspend functions, each giving a Result. refreshSession takes
 * the refresh token, while fetchPortalSession and logout take the current token.
 */
package backend

import com.belvevo.iptv.data.backend.model.AuthResponse
import com.belvevo.iptv.data.backend.model.SessionResponse
import result.Result

/** The account backend: sign-in, token refresh, the profile's panel session and logout. */
interface Backend {
    suspend fun login(username: String, password: String): Result<AuthResponse>

    suspend fun loginWithKey(key: String): Result<AuthResponse>

    suspend fun refreshSession(refreshToken: String): Result<AuthResponse>

    suspend fun fetchPortalSession(token: String, profileId: String): Result<SessionResponse>

    suspend fun logout(token: String): Result<Unit>
}

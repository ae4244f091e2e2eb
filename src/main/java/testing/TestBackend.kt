/*
 * Every sign-in fails as UNAUTHORIZED and every session call as NO_SESSION, while logout always
 * succeeds, so signing out is never blocked.
 */
package testing

import backend.Backend
import com.belvevo.iptv.data.backend.model.AuthResponse
import com.belvevo.iptv.data.backend.model.SessionResponse
import errors.InfoError
import result.Result

/** The backend FiveStarApp selects when a test panel URL is built in: it has no account server. */
class TestBackend(private val kind: Int) : Backend {
    override suspend fun login(username: String, password: String): Result<AuthResponse> = Result.Failure(InfoError.UNAUTHORIZED)

    override suspend fun loginWithKey(key: String): Result<AuthResponse> = Result.Failure(InfoError.UNAUTHORIZED)

    override suspend fun refreshSession(refreshToken: String): Result<AuthResponse> = Result.Failure(InfoError.NO_SESSION)

    override suspend fun fetchPortalSession(token: String, profileId: String): Result<SessionResponse> = Result.Failure(InfoError.NO_SESSION)

    override suspend fun logout(token: String): Result<Unit> = Result.Success(Unit)
}

package app.session

import backend.Backend
import com.belvevo.iptv.data.backend.model.AuthResponse
import com.belvevo.iptv.data.backend.model.ProfileDto
import com.belvevo.iptv.data.backend.model.SessionResponse
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logs
import model.PanelRoute
import model.PlaybackCredentials
import model.PortalKind
import model.Profile
import prefs.PreferenceStore
import errors.InfoError
import result.Result

// Holds the account session: the account token plus the broker-issued portal
// credentials for the active profile.
class SessionManager(
    private val backend: Backend,
    val preferences: PreferenceStore,
) {
    // The account token lives in memory only; the refresh token is persisted
    // and traded for a fresh pair when the token is missing or near expiry.
    @Volatile
    private var accessToken: String? = null
    @Volatile
    private var tokenExpiresAt: Long = 0L

    @Volatile
    var userName: String? = null
        private set
    @Volatile
    var profiles: List<Profile> = emptyList()
        private set

    @Volatile
    var activeProfile: Profile? = null
        private set

    @Volatile
    var portalSession: PlaybackCredentials? = null
        private set

    // The url of the panel the user chose, if any. Matched against the
    // panels of each fetched session.
    var selectedPortalUrl: String? = null

    // Serializes ensureSession()'s cache check + fetch so concurrent callers
    // share a single backend exchange.
    private val refreshMutex = Mutex()

    // A broker-issued session, using the cached one while it's live (60s
    // margin) and otherwise re-pulling with the active profile. Refreshes the
    // token if needed.
    suspend fun ensureSession(): Result<PlaybackCredentials> = refreshMutex.withLock {
        val profile = activeProfile ?: return Result.Failure(InfoError.NO_SESSION)

        val cached = portalSession
        // expiresAt is in epoch seconds. Taking 60 off before scaling to millis keeps a session
        // only until a minute before it lapses, so expiresAt 1000 is reused only while the clock
        // reads at most 940000 ms. A session on another panel than the chosen one is fetched anew.
        if (cached != null && (cached.expiresAt - 60L) * 1000L >= System.currentTimeMillis() &&
            (selectedPortalUrl == null || cached.portal == selectedPortalUrl)) {
            return Result.Success(cached)
        }

        var token = accessToken
        // tokenExpiresAt is in seconds. A null token, as after a restart, or one within 60s of
        // expiry is refreshed before the fetch.
        if (token == null || System.currentTimeMillis() / 1000 >= tokenExpiresAt - 60) {
            token = refreshAccessToken() ?: return Result.Failure(InfoError.NO_SESSION)
        }

        var result = backend.fetchPortalSession(token, profile.id)

        // On NO_SESSION, refresh the token and try again once.
        if (result is Result.Failure && result.reason == InfoError.NO_SESSION) {
            // If the refresh fails, the original NO_SESSION failure is returned, not a new one.
            token = refreshAccessToken() ?: return result
            result = backend.fetchPortalSession(token, profile.id)
        }

        toSessionResult(result)
    }

    private suspend fun refreshAccessToken(): String? {
        val refreshToken = preferences.prefs.getString("refresh_token", null) ?: return null
        return when (val result = backend.refreshSession(refreshToken)) {
            is Result.Failure -> {
                Logs.logWarning("SessionManager", "Token refresh failed; session is over", null)
                null
            }
            is Result.Success -> {
                accessToken = result.value.accessToken
                tokenExpiresAt = System.currentTimeMillis() / 1000 +
                    (result.value.expiresInSeconds ?: 3600L)
                result.value.refreshToken?.let {
                    preferences.prefs.edit().putString("refresh_token", it).apply()
                }
                // The refresh may replace the profile list, but activeProfile keeps the object it
                // already holds.
                result.value.profiles?.let { raw -> profiles = raw.mapNotNull { it.toProfile() } }
                result.value.accessToken
            }
        }
    }

    // Index of the selected panel among the current session's panels, or 0.
    fun indexOfSelectedPortal(): Int {
        // With no match, including a null selection, this falls back to the first panel.
        val index = getPanels().indexOfFirst { it.url == selectedPortalUrl }
        return if (index >= 0) index else 0
    }

    // The panels of the cached session, or none.
    fun getPanels(): List<PanelRoute> = portalSession?.entries ?: emptyList()

    // Restore a session from a persisted refresh token. Returns NO_SESSION if
    // there is nothing to restore; any failed restore clears the stored state.
    suspend fun restoreSession(): Result<Unit> {
        val refreshToken = preferences.prefs.getString("refresh_token", null)
            ?: return Result.Failure(InfoError.NO_SESSION)
        return toAuthResult(backend.refreshSession(refreshToken), loginMode = null).also {
            if (it is Result.Failure) {
                // A failed restore wipes every stored preference, including last_profile and
                // login_mode.
                preferences.prefs.edit().clear().apply()
            }
        }
    }

    // Persist the chosen profile, drop the cached session and fetch a new one.
    suspend fun selectProfile(profile: Profile): Result<PlaybackCredentials> {
        // An inactive or expired profile is rejected before anything is stored or cleared.
        if (!profile.isActive) return Result.Failure(InfoError.PROFILE_INACTIVE)
        activeProfile = profile
        preferences.prefs.edit().putString("last_profile", profile.id).apply()
        // Dropping the cache makes ensureSession fetch for the new profile instead of reusing the
        // previous profile's session.
        portalSession = null
        return ensureSession()
    }

    // Username + password log-in.
    suspend fun login(username: String, password: String): Result<Unit> =
        toAuthResult(backend.login(username, password), loginMode = "credentials")

    // Log-in with an access key.
    suspend fun activate(key: String): Result<Unit> =
        toAuthResult(backend.loginWithKey(key), loginMode = "key")

    // Let the backend end the session (errors are ignored), then wipe the
    // in-memory session and all stored preferences.
    suspend fun logout() {
        val token = accessToken
        if (token != null) {
            runCatching { backend.logout(token) }
        }
        accessToken = null
        tokenExpiresAt = 0L
        userName = null
        profiles = emptyList()
        activeProfile = null
        portalSession = null
        // With the refresh token gone, a later restoreSession returns NO_SESSION.
        preferences.prefs.edit().clear().apply()
    }

    // On a successful log-in exchange, cache the token, account and profiles,
    // and persist the refresh token and the log-in mode.
    fun toAuthResult(
        result: Result<AuthResponse>,
        loginMode: String?,
    ): Result<Unit> {
        val resp = when (result) {
            is Result.Failure -> return result
            is Result.Success -> result.value
        }
        val access = resp.accessToken
        // A blank token is rejected before any session state is overwritten.
        if (access.isNullOrBlank()) {
            Logs.logError("SessionManager", "Auth response carried no access token", null)
            return Result.Failure(InfoError.INVALID_RESPONSE)
        }
        accessToken = access
        tokenExpiresAt = System.currentTimeMillis() / 1000 + (resp.expiresInSeconds ?: 3600L)
        userName = resp.account?.displayName
        profiles = resp.profiles.orEmpty().mapNotNull { it.toProfile() }

        // When the response has no refresh token, the stored one is kept.
        resp.refreshToken?.let { preferences.prefs.edit().putString("refresh_token", it).apply() }
        loginMode?.let { preferences.prefs.edit().putString("login_mode", it).apply() }
        return Result.Success(Unit)
    }

    // Adapt the wire model to the playback model and cache it. Also resolves
    // the selected panel against the returned set (precedence: selection →
    // first panel → no panel).
    fun toSessionResult(
        result: Result<SessionResponse>,
    ): Result<PlaybackCredentials> {
        val resp = when (result) {
            is Result.Failure -> return result
            is Result.Success -> result.value
        }
        // Trailing slashes are stripped so stored selections and panel urls compare equal with or
        // without one.
        val portalBase = resp.portalUrl?.trimEnd('/')
        val kind = if (resp.kind.equals("m3u", ignoreCase = true)) PortalKind.M3U else PortalKind.XTREAM

        // An xtream session needs a portal, username and password.
        val xtreamIncomplete = kind == PortalKind.XTREAM &&
            (portalBase.isNullOrBlank() || resp.username.isNullOrBlank() ||
                resp.password.isNullOrBlank())
        if (xtreamIncomplete) {
            Logs.logError("SessionManager", "Broker returned an incomplete xtream session", null)
            return Result.Failure(InfoError.INVALID_RESPONSE)
        }

        // An empty or missing portals list falls back to a single panel from portalUrl. An m3u
        // session with neither has no entries.
        val entries = resp.portals
            ?.mapNotNull { p ->
                val u = p.url?.trimEnd('/')
                if (u.isNullOrBlank()) null else PanelRoute(u, p.label)
            }
            ?.takeIf { it.isNotEmpty() }
            ?: listOfNotNull(portalBase?.takeIf { it.isNotBlank() }?.let { PanelRoute(it, null) })

        // Selection precedence: stored choice (if still present) → first panel.
        val selected = entries.firstOrNull { it.url == selectedPortalUrl }
            ?: entries.firstOrNull()
        // The stored choice is overwritten. If it vanished it becomes the first panel, and with no
        // panels it becomes null.
        selectedPortalUrl = selected?.url
        // The portal url is empty only when there are no panels and no portalUrl.
        val panel = selected?.url ?: portalBase ?: ""

        // A missing expiry is treated as one hour from now.
        val fetched = PlaybackCredentials(
            kind,
            panel,
            entries,
            resp.username.orEmpty(),
            resp.password.orEmpty(),
            resp.m3uUrl,
            resp.epgUrl,
            resp.expiresAtEpochSeconds
                ?: (System.currentTimeMillis() / 1000 + 3600L),
            resp.userAgent,
        )
        portalSession = fetched
        return Result.Success(fetched)
    }

    private companion object {
        // The timestamp forms accepted for a profile's expiry, tried in order.
        val DATE_PATTERNS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd",
        )

        fun ProfileDto.toProfile(): Profile? {
            // A profile without a usable id is dropped from the list.
            val id = id?.takeIf { it.isNotBlank() } ?: return null
            val expiryEpoch = expiresAt
                ?.takeIf { it.isNotBlank() }
                ?.let { raw ->
                    DATE_PATTERNS.firstNotNullOfOrNull { pattern ->
                        runCatching {
                            // A new formatter is built for each attempt. UTC makes the literal 'Z'
                            // and the date-only form read as UTC, while XXX carries its own
                            // offset. The date-only pattern comes last because it would also match
                            // the start of a full timestamp.
                            SimpleDateFormat(pattern, Locale.US).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }.parse(raw)?.time?.let { it / 1000 }
                        }.getOrNull()
                    }.also { if (it == null) Logs.logWarning("SessionManager", "Unparseable expiry timestamp from backend", null) }
                }
            // A missing name becomes "Profile", and a missing active flag counts as active.
            return Profile(
                id,
                name?.takeIf { it.isNotBlank() } ?: "Profile",
                if (kind.equals("m3u", ignoreCase = true)) PortalKind.M3U else PortalKind.XTREAM,
                expiryEpoch,
                active ?: true,
                maxConnections,
            )
        }
    }
}

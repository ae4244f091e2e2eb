package xtream

import com.belvevo.iptv.data.xtream.XtreamApi
import model.PlaybackCredentials

/** Authenticates against the panel (no action). */
internal class AuthenticateCall(private val creds: PlaybackCredentials) {
    /**
     * Trailing slashes are trimmed so the portal joins "/player_api.php" without a doubled slash.
     */
    suspend operator fun invoke(api: XtreamApi) =
        api.authenticate(creds.portal.trimEnd('/') + "/player_api.php", creds.username, creds.password, "json")
}

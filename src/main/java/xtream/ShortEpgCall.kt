/*
 * Requests get_short_epg for one stream id at the portal's player_api.php, always sending the
 * fixed value 8 after the id.
 */
package xtream

import com.belvevo.iptv.data.xtream.XtreamApi
import model.PlaybackCredentials

internal class ShortEpgCall(
    private val creds: PlaybackCredentials,
    private val streamId: String,
) {
    suspend operator fun invoke(api: XtreamApi) =
        api.shortEpg(
            creds.portal.trimEnd('/') + "/player_api.php",
            creds.username, creds.password, "get_short_epg", streamId, 8, "json",
        )
}

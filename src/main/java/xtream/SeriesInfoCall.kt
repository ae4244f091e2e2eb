/*
 * Requests details for one series id through get_series_info, building the endpoint itself from
 * the portal with trailing slashes trimmed.
 */
package xtream

import com.belvevo.iptv.data.xtream.XtreamApi
import model.PlaybackCredentials

internal class SeriesInfoCall(
    private val creds: PlaybackCredentials,
    private val seriesId: String,
) {
    suspend operator fun invoke(api: XtreamApi) =
        api.seriesInfo(
            creds.portal.trimEnd('/') + "/player_api.php",
            creds.username, creds.password, "get_series_info", seriesId, "json",
        )
}

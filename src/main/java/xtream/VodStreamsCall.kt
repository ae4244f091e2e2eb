/*
 * Requests VOD streams with get_vod_streams at a caller-supplied base URL, forwarding the nullable
 * category id and JSON format.
 */
package xtream

import com.belvevo.iptv.data.xtream.XtreamApi
import model.PlaybackCredentials

internal class VodStreamsCall(
    private val baseUrl: String,
    private val creds: PlaybackCredentials,
    private val categoryId: String?,
) {
    suspend operator fun invoke(api: XtreamApi) =
        api.vodStreams(baseUrl, creds.username, creds.password, "get_vod_streams", categoryId, "json")
}

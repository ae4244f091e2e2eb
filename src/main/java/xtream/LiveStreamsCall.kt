/*
 * Requests live streams with the fixed get_live_streams action at a caller-supplied base URL,
 * passing the nullable category id as given.
 */
package xtream

import com.belvevo.iptv.data.xtream.XtreamApi
import model.PlaybackCredentials

internal class LiveStreamsCall(
    private val baseUrl: String,
    private val creds: PlaybackCredentials,
    private val categoryId: String?,
) {
    suspend operator fun invoke(api: XtreamApi) =
        api.liveStreams(baseUrl, creds.username, creds.password, "get_live_streams", categoryId, "json")
}

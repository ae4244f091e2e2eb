/*
 * Requests the series list via get_series at a caller-supplied base URL, passing the nullable
 * category id and JSON format unchanged.
 */
package xtream

import com.belvevo.iptv.data.xtream.XtreamApi
import model.PlaybackCredentials

internal class SeriesCall(
    private val baseUrl: String,
    private val creds: PlaybackCredentials,
    private val categoryId: String?,
) {
    suspend operator fun invoke(api: XtreamApi) =
        api.series(baseUrl, creds.username, creds.password, "get_series", categoryId, "json")
}

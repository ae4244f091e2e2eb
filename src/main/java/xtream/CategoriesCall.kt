/*
 * Fetches a category list from the panel, with the caller choosing which list through the action
 * string given at construction.
 */
package xtream

import com.belvevo.iptv.data.xtream.XtreamApi
import model.PlaybackCredentials

internal class CategoriesCall(
    private val creds: PlaybackCredentials,
    private val action: String,
) {
    suspend operator fun invoke(api: XtreamApi) =
        api.categories(
            creds.portal.trimEnd('/') + "/player_api.php",
            creds.username, creds.password, action, "json",
        )
}

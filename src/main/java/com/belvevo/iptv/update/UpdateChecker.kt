/*
 * Fetches the backend config through RequestWithFallback, which supplies the base URL to the
 * lambda, and compares its latest version with this package's versionName. The Update it returns
 * always has size 0 and empty notes.
 */
package com.belvevo.iptv.update

import android.content.Context
import app.auth.RequestWithFallback
import com.belvevo.iptv.FiveStarApp
import com.belvevo.iptv.data.backend.model.ConfigResponse
import java.io.IOException
import result.Result
import backend.BackendClient

/**
 * Reads the backend's config and reports the release it names when it is newer than this app:
 * null when there is none, an IOException when the config could not be read.
 */
class UpdateChecker(private val context: Context) {
    suspend fun latest(): Update? {
        val client = (context.applicationContext as FiveStarApp).backend as BackendClient
        val result = RequestWithFallback(client, "config") { client.backendApi.config("$it/api/v1/config") }()
        // A non-success result, or a success holding something other than a ConfigResponse,
        // becomes an IOException carrying the result's text.
        val config = (result as? Result.Success<*>)?.value as? ConfigResponse ?: throw IOException("update check failed: $result")
        val version = config.latestAppVersion ?: return null
        val url = config.updateUrl ?: return null
        val own = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: return null
        return if (isNewer(version, own)) Update(version, url, 0L, "") else null
    }

    /** Dotted versions compared number by number: "1.20.0" is newer than "1.19.0". */
    private fun isNewer(version: String, than: String): Boolean {
        // Each part keeps only its leading digits. Parts with none, or too large for an Int, count
        // as 0: "1.20.0-rc" gives [1, 20, 0].
        val versionParts = version.split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
        val thanParts = than.split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(versionParts.size, thanParts.size)) {
            // The shorter list is padded with 0. "1.2" against "1.2.0" is equal and gives false,
            // while "1.20" against "1.19.5" differs by 1 at index 1 and gives true.
            val difference = versionParts.getOrElse(i) { 0 } - thanParts.getOrElse(i) { 0 }
            if (difference != 0) return difference > 0
        }
        return false
    }
}

/*
 * Tests whether a URL serves several byte-range connections at once. A one-byte range request
 * gives the total length, then one chunk is timed alone and three chunks are timed together.
 * Failures return ConnectionSingle with a reason; otherwise ConnectionMultiple holds the working
 * count and both speeds.
 */
package app.player

import app.network.HttpClients
import kotlin.math.min
import playback.ConnectionMultiple
import playback.ConnectionSingle
import playback.ConnectionStatus
import okhttp3.Request

class SpeedTester(
    private val userAgent: String?,
    private val url: String,
    private val declaredConnections: Int?,
) {
    suspend fun measure(): ConnectionStatus {
        val client = HttpClients.withUserAgent(userAgent ?: "ExampleTv/1.0 (Android)")
        val totalLength = try {
            val request = Request.Builder()
                .url(url)
                .header("Range", "bytes=0-0")
                .build()
            client.newCall(request).execute().use { response ->
                val contentRange = response.header("Content-Range")
                if (response.code == 206 && contentRange != null) {
                    // The total length is the text after the last slash of Content-Range, so
                    // "bytes 0-0/5000000" gives 5000000; a missing slash or "*" gives null.
                    contentRange.substringAfterLast('/', "").toLongOrNull()
                } else null
            }
        } catch (e: Exception) {
            log("length probe failed: ${e.javaClass.simpleName}")
            null
        } ?: return ConnectionSingle("no byte ranges")
        // The chunk is 2 MiB, capped at a quarter of the file, so any file under 1 MiB falls below
        // the 256 KiB floor.
        val chunk = min(2L * 1024 * 1024, totalLength / 4)
        if (chunk < 256 * 1024) return ConnectionSingle("file too small to test")

        val singleStart = System.currentTimeMillis()
        // HTTP range ends are inclusive, hence chunk - 1.
        val singleBytes = fetchRange(client, url, totalLength / 5, totalLength / 5 + chunk - 1)
        val singleMillis = System.currentTimeMillis() - singleStart
        if (singleBytes <= 0L) return ConnectionSingle("ranges refused")

        val parallelStart = System.currentTimeMillis()
        val parallelResults = ParallelRangeReader(totalLength, chunk, client, url).invoke()
        val parallelMillis = System.currentTimeMillis() - parallelStart
        // Only positive results count as working connections.
        val workedCount = parallelResults.count { it > 0 }
        if (workedCount < 2) {
            return ConnectionSingle(
                if (workedCount == 1) "second connection refused" else "ranges refused"
            )
        }
        // Bytes times 8 divided by milliseconds is kbit/s, so 2,097,152 bytes in 1000 ms gives
        // 16777; zero elapsed time gives 0.
        val singleKbps = if (singleMillis <= 0L) 0 else (singleBytes * 8 / singleMillis).toInt()
        val parallelSumBytes = parallelResults.sum()
        val parallelKbps = if (parallelMillis <= 0L) 0 else (parallelSumBytes * 8 / parallelMillis).toInt()
        log("vod connections: verified=$workedCount declared=${declaredConnections ?: "?"} single=${singleKbps}kbps parallel=${parallelKbps}kbps")
        return ConnectionMultiple(workedCount, singleKbps, parallelKbps)
    }

    // Diagnostic messages are built but not emitted.
    @Suppress("UNUSED_PARAMETER")
    private fun log(message: String) {}
}

/*
 * Reads three chunks concurrently, starting at one, two and three quarters of totalLength, and
 * returns their results in that order once every read has finished.
 */
package app.player

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.OkHttpClient

class ParallelRangeReader(
    private val totalLength: Long,
    private val chunkSize: Long,
    private val httpClient: OkHttpClient,
    private val url: String,
) {
    suspend operator fun invoke(): List<Long> = coroutineScope {
        (1..3)
            .map { i ->
                val offset = totalLength * i / 4
                async {
                    readChunk(offset, chunkSize, httpClient, url)
                }
            }
            .map { it.await() }
    }
}

/*
 * Fetches one byte range over HTTP with OkHttp and reports how many bytes arrived, reading the
 * whole body into memory and then dropping it. Only a 206 reply counts: a 200 carrying the whole
 * file, any other status, or an IOException all give 0.
 */
package app.player

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/** Reads bytes [from]..[to] of [url] with one ranged GET: the bytes read, 0 unless the server answers 206. */
fun fetchRange(client: OkHttpClient, url: String, from: Long, to: Long): Long = try {
    val request = Request.Builder().url(url).header("Range", "bytes=$from-$to").build()
    // use closes the response on every path, including a non-206 reply.
    client.newCall(request).execute().use { response ->
        if (response.code == 206) response.body?.bytes()?.size?.toLong() ?: 0L else 0L
    }
} catch (e: IOException) {
    0L
}

/** Reads [size] bytes of [url] from [offset]: the bytes read. */
fun readChunk(offset: Long, size: Long, client: OkHttpClient, url: String): Long =
    fetchRange(client, url, offset, offset + size - 1)

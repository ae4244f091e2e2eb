package app.player

import app.network.HttpClients
import okhttp3.OkHttpClient

/** The probe's HTTP client: the name SpeedTester uses for [HttpClients.withUserAgent]. */
object HttpClientFactory {
    fun create(userAgent: String): OkHttpClient = HttpClients.withUserAgent(userAgent)
}

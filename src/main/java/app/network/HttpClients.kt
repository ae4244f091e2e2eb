/*
 * Builds a new OkHttpClient on every call that connects without any proxy, allows 15 s to connect
 * and 30 s per read. An interceptor sets the given User-Agent on each request, replacing any
 * User-Agent header the request already had.
 */
package app.network

import java.util.concurrent.TimeUnit
import net.rallaro.NoProxySelector
import okhttp3.OkHttpClient

/** HTTP clients for the panel and its streams: direct connections with the given User-Agent. */
object HttpClients {
    fun withUserAgent(userAgent: String): OkHttpClient = OkHttpClient.Builder()
        .proxySelector(NoProxySelector.INSTANCE)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
        }
        .build()
}

/*
 * Runs one fetch step against the panel: invoke picks a User-Agent, builds a Retrofit client using
 * the shared Gson, and hands the created XtreamApi to the step. invokeWith then turns the
 * response, or any exception thrown, into Success with the body or a Failure carrying an
 * InfoError.
 */
package xtream

import com.belvevo.iptv.data.xtream.XtreamApi
import app.iptv.support.MultiAdapter
import model.PlaybackCredentials
import logging.Logs
import app.network.HttpClients
import errors.InfoError
import result.Failure
import result.Result
import result.Success
import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API, runs [fetchStep] and folds HTTP, transport and parsing
 * failures into a reason-coded [Result].
 */
internal class PanelFetcher<T>(
    private val multiAdapter: MultiAdapter,
    private val creds: PlaybackCredentials,
    private val fetchStep: suspend (XtreamApi) -> Response<T>,
) {
    suspend operator fun invoke(): Result<T> {
        // Custom User-Agent if one is set, else the app's default.
        val agent = creds.userAgent ?: "ExampleTv/1.0 (Android)"
        // Retrofit's builder will not build without a base URL, so a placeholder host is set here.
        return invokeWith(
            Retrofit.Builder().baseUrl("http://invalid.local/").client(
                HttpClients.withUserAgent(agent),
            ).addConverterFactory(
                GsonConverterFactory.create(multiAdapter.gson),
            ),
        )
    }

    private suspend fun invokeWith(b: Retrofit.Builder): Result<T> {
        // A fresh API proxy is created on every invocation.
        val api = b.build().create(XtreamApi::class.java)
        try {
            val response = fetchStep(api)
            val code = response.raw().code
            if (!response.isSuccessful) {
                Logs.logWarning("XtreamService", "panel returned $code", null)
                // For example 401, 403 or 404 become UNAUTHORIZED, while 500 becomes UNKNOWN.
                return Failure(if (code == 401 || code == 403 || code == 404) InfoError.UNAUTHORIZED else InfoError.UNKNOWN)
            }
            val body = response.body() ?: return Failure(InfoError.UNKNOWN)
            return Success(body)
        } catch (e: IOException) {
            Logs.logWarning("XtreamService", "panel transport failure", e)
            return Failure(InfoError.NETWORK)
        } catch (e: Exception) {
            Logs.logError("XtreamService", "panel response could not be parsed", e)
            return Failure(InfoError.UNKNOWN)
        }
    }
}

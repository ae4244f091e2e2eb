package app.auth

import backend.BackendClient

import logging.Logs.logError
import logging.Logs.logWarning
import logging.Logs.redactUrl

import retrofit2.Response

import errors.InfoError
import result.Failure
import result.Success

import java.io.IOException
import kotlinx.coroutines.CancellationException

/**
 * Tries each configured backend URL in order. Transport failures, unexpected
 * exceptions and 5xx responses move on to the next URL; any other HTTP error
 * response is returned at once.
 *
 * @param logTag prefix for log messages.
 * @param attempt performs exactly one request against the given base URL.
 */
class RequestWithFallback(
    private val client: BackendClient,
    private val logTag: String,
    private val attempt: suspend (String) -> Response<*>,
) {
    /**
     * Returns Success or Failure. lastFailure reflects only the last URL tried: an IOException on
     * the first of two URLs, then 503 on the second, gives Failure(Unknown).
     */
    suspend operator fun invoke(): Any {
        var lastFailure: InfoError = InfoError.UNKNOWN

        val urls = client.settings.backendUrls()
        // With no URLs the loop would not run, so log and fail with Unknown.
        if (urls.isEmpty()) {
            logError(TAG_LOG, "$logTag: no backend URLs configured", null)
            return Failure(lastFailure)
        }

        for (baseUrl in urls) {
            try {
                val response = attempt(baseUrl)
                val code = response.code()
                if (response.isSuccessful) {
                    // Remember the URL that last answered successfully.
                    client.settings.preferences.edit().putString(KEY_LAST_GOOD_URL, baseUrl).apply()
                    return Success(response.body() ?: Unit)
                }

                val error = client.errorOf(response)
                logWarning(TAG_LOG, "$logTag: $code from ${redactUrl(baseUrl)}", null)
                // Codes outside 500..599, such as 401, end the loop at once with this response's
                // error.
                if (code !in 500..599) return Failure(error)
                // Server errors move on to the next URL.
                lastFailure = InfoError.UNKNOWN
            } catch (e: IOException) {
                logWarning(TAG_LOG, "$logTag: transport failure on ${redactUrl(baseUrl)}", e)
                lastFailure = InfoError.NETWORK
            } catch (e: CancellationException) {
                // The caller's cancellation ends the loop instead of moving to the next URL.
                throw e
            } catch (e: Exception) {
                logError(TAG_LOG, "$logTag: unexpected failure", e)
                lastFailure = InfoError.Unexpected
            }
        }

        return Failure(lastFailure)
    }

    private companion object {
        private const val KEY_LAST_GOOD_URL = "last_good_url"

        private const val TAG_LOG = "RealBackend"
    }
}

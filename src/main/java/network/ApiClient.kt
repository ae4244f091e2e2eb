/*
 * backendUrls builds the list of candidate servers on every call from the stored setting. The
 * Retrofit client is built once with fixed timeouts and the shared Gson instance.
 */
package network

import android.content.Context
import com.belvevo.iptv.R
import com.belvevo.iptv.data.backend.BackendApi
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend's HTTP client and its settings: the backend URLs come from the "backend_urls"
 * setting (one per line), else from the app's default, and the URL that last answered goes first.
 */
class ApiClient(context: Context) {
    /**
     * A separate preferences file that holds backend_urls and last_good_url.
     */
    val preferences = context.getSharedPreferences("fivestar_backend", Context.MODE_PRIVATE)
    private val defaultUrls = context.getString(R.string.backend_urls)
    val gson = Gson()

    val backendApi: BackendApi = Retrofit.Builder()
        .baseUrl("http://invalid.local/")
        .client(
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build(),
        )
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(BackendApi::class.java)

    fun backendUrls(): List<String> {
        val urls = (preferences.getString("backend_urls", null) ?: defaultUrls)
            .lines().map { it.trim().trimEnd('/') }.filter { it.isNotEmpty() }
        val last = preferences.getString("last_good_url", null)
        return if (last != null && last in urls) listOf(last) + (urls - last) else urls
    }
}

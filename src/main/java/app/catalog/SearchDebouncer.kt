package app.catalog

import com.belvevo.iptv.ui.catalog.CatalogActivity
import kotlinx.coroutines.delay

/** Applies the search query after a short debounce. */
internal suspend fun CatalogActivity.debounceSearch(query: String) {
    // If this coroutine is cancelled during the delay, the query is never applied.
    delay(250)
    searchText = query
    applyFilter()
}

package app.catalog

import com.belvevo.iptv.ui.catalog.CatalogActivity
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Applies the search query after a short debounce. */
internal suspend fun CatalogActivity.debounceSearch(query: String) {
    // If this coroutine is cancelled during the delay, the query is never applied.
    delay(250)
    searchText = query
    applyFilter()
}

/** Java's handle on [debounceSearch]: a block the screen's scope launches. */
class SearchDebouncer(private val activity: CatalogActivity, private val query: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.debounceSearch(query)
}

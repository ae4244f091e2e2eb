package app.catalog

import com.belvevo.iptv.R
import com.belvevo.iptv.ui.catalog.CatalogActivity
import result.Failure
import result.Success
import model.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun CatalogActivity.loadContent(fetchAll: Boolean, categoryId: String) {
    // Favourites come from the saved items, otherwise from the category's own listing.
    val fetched = if (!fetchAll) repository.fetchCategoryItems(type, categoryId)
    else repository.getSavedItems(type)
    showLoading(false)
    when (fetched) {
        is Failure -> {
            // Clearing avoids leaving the previous category's items on screen.
            // The lists the search filters are emptied too, so a search cannot bring them back.
            items = emptyList<MediaItem>()
            filteredItems = emptyList()
            contentAdapter.setItems(emptyList(), emptySet())
            // The error stays the list's message, so clearing a search shows it again.
            emptyMessage = errorMessage(fetched.error)
            setNowPlaying(errorMessage(fetched.error))
        }
        is Success -> {
            items = fetched.value
            // The empty message follows the source, so a filter that matches nothing shows the
            // right text.
            emptyMessage = getString(if (fetchAll) R.string.empty_favourites else R.string.empty_category)
            applyFilter()
            binding.contentList.scrollToPosition(0)
        }
    }
}

/** Java's handle on [loadContent]: a block the screen's scope launches. */
class ContentLoader(
    private val fetchAll: Boolean, private val activity: CatalogActivity, private val categoryId: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadContent(fetchAll, categoryId)
}

/*
 * Fills the catalog's category list: a Continue entry and a Favourites entry come first, then the
 * repository's categories. CategoryLoader wraps the suspend load as a block the screen's coroutine
 * scope can launch.
 */
package app.catalog

import com.belvevo.iptv.R
import com.belvevo.iptv.ui.catalog.CatalogActivity
import result.Failure
import result.Success
import logging.Logs
import model.Category
import model.ContentType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun CatalogActivity.loadCategories() {
    // The Favourites entry is always built, so even a failed fetch leaves a category to select.
    val favourites = Category("__favourites__", getString(R.string.category_favourites), type)
    // Live content never gets a Continue entry. For other types it appears only when stored items
    // exist; with none stored it is an empty list.
    val recent = if (type == ContentType.LIVE) emptyList<Category>()
    else repository.getStoredItems(type).takeIf { it.isNotEmpty() }
        ?.let { listOf(Category("__continue__", getString(R.string.category_continue), type)) }
        .orEmpty()
    when (val categories = repository.fetchCategories(type)) {
        is Failure -> {
            Logs.log("CatalogActivity", "Category list failed to load: ${categories.error}", null)
            // On failure only the synthetic entries are shown, and the error's text goes to the
            // now-playing line.
            categoryAdapter.setItems(recent + favourites)
            setNowPlaying(errorMessage(categories.error))
        }
        is Success -> categoryAdapter.setItems(recent + favourites + categories.value)
    }
    // Skipped while a search is typed or the content list has focus; otherwise pendingScroll is
    // set and the selected row re-bound, unless the list is empty.
    if (binding.searchInput.text.isEmpty() && !binding.contentList.hasFocus()) {
        categoryAdapter.pendingScroll = true
        if ((categoryAdapter.items as List<*>).size > 0) categoryAdapter.notifyItemChanged(categoryAdapter.selectedIndex)
    }
}

/** Java's handle on [loadCategories]: a block the screen's scope launches. */
class CategoryLoader(private val activity: CatalogActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadCategories()
}

package app.catalog

import com.belvevo.iptv.R
import com.belvevo.iptv.ui.catalog.CatalogActivity
import data.Failure
import data.Success

internal suspend fun CatalogActivity.loadContent(fetchAll: Boolean, categoryId: String) {
    // Favourites come from the saved items, otherwise from the category's own listing.
    val fetched = if (!fetchAll) repository.fetchCategoryItems(type, categoryId)
    else repository.getSavedItems(type)
    showLoading(false)
    when (fetched) {
        is Failure -> {
            // Clearing avoids leaving the previous category's items on screen.
            contentAdapter.setItems(emptyList(), emptySet())
            setNowPlaying(errorMessage(fetched.error))
        }
        is Success -> {
            items = fetched.value
            // The empty message follows the source, so a filter that matches nothing shows the
            // right text.
            emptyMessage = getString(if (fetchAll) R.string.empty_favourites else R.string.empty_category)
            applyFilter()
            binding.contentList.f0(0)
        }
    }
}

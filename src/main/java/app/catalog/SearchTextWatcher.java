/*
 * Debounces search typing for a CatalogActivity. After each edit it compares the text with the
 * activity's searchText. When they differ, it cancels any pending job and launches a
 * SearchDebouncer coroutine in the activity's lifecycle scope. Only afterTextChanged does
 * anything; the other two callbacks are empty.
 */
package app.catalog;

import kotlinx.coroutines.Job;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleOwnerKt;

import com.belvevo.iptv.ui.catalog.CatalogActivity;
import support.CoroutineUtil;

public final class SearchTextWatcher implements TextWatcher {
    public final CatalogActivity activity;

    public SearchTextWatcher(CatalogActivity catalogActivity) {
        this.activity = catalogActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null Editable counts as empty text, so a cleared field compares "" with searchText.
        String query = editable != null ? editable.toString() : null;
        if (query == null) {
            query = "";
        }
        CatalogActivity catalogActivity = this.activity;
        if (!query.equals(catalogActivity.searchText)) {
            // Cancel the previous search before starting a new one.
            Job job = catalogActivity.pendingJob;
            if (job != null) {
                job.cancel(null);
            }
            // Keeping the new job in pendingJob lets the next edit cancel it, and the lifecycle
            // scope ends it along with the activity.
            catalogActivity.pendingJob = CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(catalogActivity), null, new SearchDebouncer(catalogActivity, query, null), 3);
        } else if (catalogActivity.pendingJob != null) {
            // Text back at the applied search cancels the pending one, whose text is gone.
            catalogActivity.pendingJob.cancel(null);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

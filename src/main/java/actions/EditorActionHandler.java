/*
 * Runs the catalog search when the keyboard's action key is pressed on the search field. Only kind
 * 2 is handled: it cancels the pending search job and stores the field text as the activity's
 * search term. It then applies the filter at once, hides the keyboard and posts CatalogRunnable 0
 * to move focus. Any other kind returns false, so the text field falls back to its default action
 * handling.
 */
package actions;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.catalog.CatalogRunnable;

import com.belvevo.iptv.ui.catalog.CatalogActivity;

import kotlinx.coroutines.Job;

/**
 * A text field's keyboard action chosen by kind; kind 2 is the catalog search: the term applies at
 * once (no debounce wait), the keyboard closes and focus moves to the results.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final Object target;
    public final int kind;

    public EditorActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind != 2) {
            return false;
        }
        CatalogActivity activity = (CatalogActivity) target;
        // Cancelling the waiting job first means this immediate applyFilter is the only one run
        // for the typed term.
        Job job = activity.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        activity.searchText = view.getText().toString();
        activity.applyFilter();
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Posting to the view runs the focus move after this key event is handled, not inside it.
        view.post(new CatalogRunnable(activity, 0));
        // Returning true consumes the action, so the field does not also run its own handling.
        return true;
    }
}

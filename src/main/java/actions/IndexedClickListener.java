/*
 * Sends every click on the bound view to the ProfileActivity's onBackPressed, so the button takes
 * the same path as the Back key. onClick does not branch on kind.
 */
package actions;

import android.view.View;

import com.belvevo.iptv.ui.profile.ProfileActivity;

/** The profile picker's secondary button (kind 5): logs out, as Back does. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((ProfileActivity) target).onBackPressed();
    }
}

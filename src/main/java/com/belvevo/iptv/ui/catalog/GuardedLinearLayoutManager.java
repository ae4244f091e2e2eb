package com.belvevo.iptv.ui.catalog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Single-column manager in which only up and down move focus, by one position.
 */
public final class GuardedLinearLayoutManager extends LinearLayoutManager {
    public GuardedLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    // Picks the neighbouring position for vertical focus moves; other directions return null.
    @Override
    public final View onInterceptFocusSearch(View focused, int direction) {
        int position = getPosition(focused);
        int targetPosition = -1;
        // -1 means the focused view has no adapter position, so no target is chosen.
        if (position == -1) {
            return null;
        }
        if (direction == View.FOCUS_UP) {
            targetPosition = position - 1;
        } else if (direction == View.FOCUS_DOWN) {
            targetPosition = position + 1;
        } else {
            return null;
        }
        return CatalogFocus.moveTo(this, focused, targetPosition, false);
    }
}

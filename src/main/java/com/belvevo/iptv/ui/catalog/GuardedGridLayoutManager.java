/*
 * Grid layout manager that works out the next focus position for each arrow direction by index
 * arithmetic and hands it to CatalogFocus.moveTo.
 */
package com.belvevo.iptv.ui.catalog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GuardedGridLayoutManager extends GridLayoutManager {
    public GuardedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    // Picks the neighbouring grid position for the focus move; other directions return null.
    @Override
    public final View onInterceptFocusSearch(View focused, int direction) {
        int currentPosition = getPosition(focused);
        // A view this manager does not place gets null, which leaves the move to the normal focus
        // search.
        if (currentPosition == -1) {
            return null;
        }
        int spanCount = getSpanCount();
        // Example: with 4 columns, position 9 is in column 1. Left gives 8, up 5, right 10 and
        // down 13.
        int column = currentPosition % spanCount;
        int nextIndex = -1;
        if (direction != View.FOCUS_LEFT) {
            if (direction == View.FOCUS_UP) {
                nextIndex = currentPosition - spanCount;
            } else if (direction != View.FOCUS_RIGHT) {
                if (direction == View.FOCUS_DOWN) {
                    nextIndex = currentPosition + spanCount;
                } else {
                    return null;
                }
            } else {
                nextIndex = currentPosition + 1;
            }
        } else {
            nextIndex = currentPosition - 1;
        }
        // The last argument is true only for a left move from the first column, as with position 8
        // and 4 columns, where position - 1 is the end of the row above.
        return CatalogFocus.moveTo(this, focused, nextIndex, direction == View.FOCUS_LEFT && column == 0);
    }
}

/*
 * The height is recomputed on every run, so posting this again after a resize picks up the new
 * grid height.
 */
package tasks;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevo.iptv.ui.home.HomeActivity;

/**
 * Posted by the home screen once its grid holds the tiles (kind 5, the only kind callers use):
 * sizes the tile rows so that they share the grid's height.
 */
public final class ScrollRunnable implements Runnable {
    /** The tile's vertical margins (item_home_tile: 6dp each side). */
    private static final int TILE_MARGINS_DP = 12;

    public final HomeActivity activity;
    public final int rows;
    public final int kind;

    public ScrollRunnable(HomeActivity activity, int rows, int kind) {
        this.activity = activity;
        this.rows = rows;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecyclerView grid = activity.binding.tileList;
        // A 1000px grid with 20px padding on each side and 3 rows gives 960/3 = 320, minus 12dp at
        // density 2 (24px), so 296; 0 rows counts as 1.
        int height = (grid.getHeight() - grid.getPaddingTop() - grid.getPaddingBottom()) / Math.max(rows, 1)
            - Math.round(TILE_MARGINS_DP * grid.getResources().getDisplayMetrics().density);
        // Before layout the grid has no height; the tiles keep the layout's height then.
        if (height <= 0) {
            return;
        }
        // The height is set before notifyDataSetChanged, so every tile rebinds with it.
        activity.tileAdapter.heightOrSelection = height;
        activity.tileAdapter.notifyDataSetChanged();
    }
}

/*
 * The target row is fixed at construction, and each run scrolls first, then puts focus on the row
 * if it is bound, else on the list.
 */
package scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevo.iptv.ui.player.PlayerActivity;

/** Scrolls the player's options list to a row (kind 6) and focuses it; -1: the list's first row. */
public final class ScrollRunnable implements Runnable {
    public final int position;
    public final PlayerActivity activity;
    public final int kind;

    public ScrollRunnable(int position, PlayerActivity activity, int kind) {
        this.position = position;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecyclerView list = activity.binding.optionsList;
        list.scrollToPosition(Math.max(position, 0));
        RecyclerView.ViewHolder row =
                position < 0 ? null : list.findViewHolderForAdapterPosition(position);
        if (row != null) {
            row.itemView.requestFocus();
        } else {
            list.requestFocus();
        }
    }
}

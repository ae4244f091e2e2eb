/*
 * Runs when a season row is picked. It moves the adapter's highlight from the old row to this one,
 * then passes the season on.
 */
package app.series.loader;

import app.home.HomeAdapter;

import model.SeriesSeason;

/** Picking a season row: it becomes the highlighted one and its season goes to the listener. */
public final class SeasonSelectAction implements Runnable {
    public final int position;
    public final HomeAdapter adapter;
    public final SeriesSeason season;

    public SeasonSelectAction(int position, HomeAdapter adapter, SeriesSeason season) {
        this.position = position;
        this.adapter = adapter;
        this.season = season;
    }

    @Override
    public final void run() {
        int previous = adapter.heightOrSelection;
        // Picking the highlighted season again (a click on it, or focus coming back) changes nothing.
        if (previous == position) {
            return;
        }
        // The selection is stored before the rows are refreshed, so both rebind against the new
        // value: the old row loses the highlight and the new one gains it.
        adapter.heightOrSelection = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        // The listener hears only of real changes, and only after both rows are refreshed.
        adapter.listener.invoke(season);
    }
}

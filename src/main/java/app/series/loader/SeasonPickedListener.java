package app.series.loader;

import com.belvevo.iptv.ui.series.SeriesActivity;

import model.SeriesSeason;

/** Shows a picked season's episodes on the series screen. */
public final class SeasonPickedListener implements L3.l_2 {
    public final SeriesActivity activity;

    public SeasonPickedListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object b(Object season) {
        activity.showSeason((SeriesSeason) season);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Bridges a season click to SeriesActivity.showSeason. As a Kotlin Function1 it takes an Object,
 * casts it to SeriesSeason and returns Unit.
 */
package app.series.loader;

import com.belvevo.iptv.ui.series.SeriesActivity;

import kotlin.jvm.functions.Function1;
import model.SeriesSeason;

/** Shows a picked season's episodes on the series screen. */
public final class SeasonPickedListener implements Function1 {
    public final SeriesActivity activity;

    public SeasonPickedListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object season) {
        // An argument that is not a SeriesSeason throws ClassCastException here.
        activity.showSeason((SeriesSeason) season);
        return kotlin.Unit.INSTANCE;
    }
}

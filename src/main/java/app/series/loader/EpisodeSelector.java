/*
 * Handles an episode click by starting EpisodePlayCoroutine in the series activity's
 * lifecycleScope, so the play work is cancelled when the activity is destroyed.
 */
package app.series.loader;

import androidx.lifecycle.LifecycleOwnerKt;

import com.belvevo.iptv.ui.series.SeriesActivity;

import model.Episode;

import series.EpisodeClickHandler;
import support.CoroutineUtil;

/** Plays a clicked episode: EpisodePlayCoroutine in the series screen's scope. */
public final class EpisodeSelector implements EpisodeClickHandler {
    public final SeriesActivity activity;

    public EpisodeSelector(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object episode) {
        // The click returns as soon as the coroutine is launched. The cast is unchecked, so any
        // argument other than an Episode throws ClassCastException.
        CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(activity), null,
                new EpisodePlayCoroutine(activity, (Episode) episode), 3);
        return kotlin.Unit.INSTANCE;
    }
}

package series;

import kotlin.jvm.functions.Function1;

/** What an episode row's click calls (invoke with the Episode); app.series.loader.EpisodeSelector is it. */
public interface EpisodeClickHandler extends Function1 {
}

package series;

/** What an episode row's click calls (b with the Episode); app.series.loader.EpisodeSelector is it. */
public interface EpisodeClickHandler extends L3.l_2 {
}

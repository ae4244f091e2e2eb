/*
 * Looks up the series screen's views once from the inflated root, so SeriesActivity reaches them
 * through fields instead of repeating findViewById calls.
 */
package app.series;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevo.iptv.R;

/** Views of the series screen (layout activity_series), looked up by SeriesActivity. */
public final class SeriesBinding {
    public final LinearLayout root;
    public final TextView screenTitle;
    public final TextView subtitle;
    public final ProgressBar progressBar;
    public final RecyclerView seasonList;
    public final TextView emptyText;
    public final RecyclerView episodeList;

    public SeriesBinding(LinearLayout root) {
        this.root = root;
        // findViewById gives null for an id that is absent from the layout, which leaves that
        // field null.
        this.screenTitle = root.findViewById(R.id.screen_title);
        this.subtitle = root.findViewById(R.id.subtitle_text);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.seasonList = root.findViewById(R.id.season_list);
        this.emptyText = root.findViewById(R.id.empty_text);
        this.episodeList = root.findViewById(R.id.episode_list);
    }

    public static SeriesBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent and left unattached. The cast requires the
        // layout's root to be a LinearLayout, otherwise it throws ClassCastException.
        return new SeriesBinding((LinearLayout) inflater.inflate(R.layout.activity_series, null, false));
    }
}

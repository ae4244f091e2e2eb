/*
 * Holds the home screen's views exactly as they are handed in. The constructor looks nothing up,
 * so which view ends up in which field depends wholly on the caller.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of the home screen (layout activity_home), looked up by HomeActivity. */
public final class HomeBinding {
    public final LinearLayout root;
    public final TextView searchButton;
    public final TextView greetingText;
    public final TextView playlistText;
    public final TextView settingsButton;
    /** The view with id secondary_button. */
    public final TextView favoritesButton;
    public final TextView emptyText;
    public final TextView profileButton;
    public final RecyclerView tileList;

    /**
     * Seven parameters share the TextView type, so passing two of them in swapped order still
     * compiles and only shows up at run time.
     */
    public HomeBinding(LinearLayout root, TextView searchButton, TextView greetingText,
            TextView playlistText, TextView settingsButton, TextView favoritesButton,
            TextView emptyText, TextView profileButton, RecyclerView tileList) {
        this.root = root;
        this.searchButton = searchButton;
        this.greetingText = greetingText;
        this.playlistText = playlistText;
        this.settingsButton = settingsButton;
        this.favoritesButton = favoritesButton;
        this.emptyText = emptyText;
        this.profileButton = profileButton;
        this.tileList = tileList;
    }
}

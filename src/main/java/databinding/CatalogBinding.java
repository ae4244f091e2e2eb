/*
 * Holds the catalog screen's views as final fields, set once by the constructor. The constructor
 * also stores messageContainer and playerSurface a second time under other names. The class finds
 * nothing itself: the caller looks the views up and passes them in, and no argument is checked for
 * null.
 */
package databinding;

import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of the catalog screen (layout activity_catalog), looked up by CatalogActivity. */
public final class CatalogBinding {
    public final LinearLayout root;
    public final RecyclerView categoryList;
    public final RecyclerView contentList;
    public final TextView plotView;
    public final TextView infoView;
    public final LinearLayout detailPanel;
    public final ProgressBar progressBar;
    public final TextView titleView;
    public final TextView nowPlayingView;
    /** The live preview box (id preview_container): holds the player surface and the message. */
    public final FrameLayout messageContainer;
    public final TextView messageView;
    public final SurfaceView playerSurface;
    public final ProgressBar loadingView;
    public final TextView screenTitle;
    public final EditText searchInput;

    /**
     * Names DetailsLoader uses. detailsPanel is the preview box (messageContainer): it is shown
     * when a preview starts and releaseResources hides it again. playerView is its surface.
     */
    public final FrameLayout detailsPanel;
    public final SurfaceView playerView;

    /**
     * Fifteen arguments fill seventeen fields. plotView and infoView are both TextView, as are
     * titleView and nowPlayingView, so swapping either pair compiles and shows text in the wrong
     * place.
     */
    public CatalogBinding(LinearLayout root, RecyclerView categoryList, RecyclerView contentList,
            TextView plotView, TextView infoView, LinearLayout detailPanel, ProgressBar progressBar,
            TextView titleView, TextView nowPlayingView, FrameLayout messageContainer,
            TextView messageView, SurfaceView playerSurface, ProgressBar loadingView,
            TextView screenTitle, EditText searchInput) {
        this.root = root;
        this.categoryList = categoryList;
        this.contentList = contentList;
        this.plotView = plotView;
        this.infoView = infoView;
        this.detailPanel = detailPanel;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.nowPlayingView = nowPlayingView;
        this.messageContainer = messageContainer;
        this.messageView = messageView;
        this.playerSurface = playerSurface;
        this.loadingView = loadingView;
        this.screenTitle = screenTitle;
        this.searchInput = searchInput;
        // These are the same object references, not copies. A visibility change made through
        // detailsPanel is what messageContainer shows, and the same holds for playerView and
        // playerSurface.
        this.detailsPanel = messageContainer;
        this.playerView = playerSurface;
    }
}

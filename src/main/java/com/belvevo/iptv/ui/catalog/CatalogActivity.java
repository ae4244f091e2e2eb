/*
 * Runs a browsing screen for one content type read from the launching intent: onCreate binds the
 * views, picks a one-column or grid list, wires the adapter callbacks to open, showDetail and
 * toggleFavourite, starts the category load and then loads the favourites category. Loaded items
 * land in allItems, and applyFilter narrows them by searchText into filteredItems and hands them,
 * with the saved ids, to the content adapter. For a live channel, showDetail starts an EPG job and
 * a preview job. releaseResources cancels the preview job, releases the player and hides the
 * preview box. Coroutine work runs in the lifecycle scope, and a new job of a kind cancels the
 * previous one held in loadJob, epgJob or detailJob.
 */
package com.belvevo.iptv.ui.catalog;

import java.util.Collections;

import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.Job;
import support.ScreenMethodReference;
import support.CoroutineUtil;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belvevo.iptv.R;
import com.belvevo.iptv.ui.series.SeriesActivity;

import app.repository.ContentRepository;

import app.player.PlayerCallbacks;
import app.player.PlayerController;

import app.base.ThemedActivity;

import app.catalog.CategoryLoader;
import app.catalog.CatalogFunction;
import app.catalog.ContentLoader;
import app.catalog.ScrollListener;
import app.catalog.PlayerSurfaceCallback;
import app.catalog.SearchTextWatcher;
import app.catalog.EpgUpdater;
import app.catalog.TabAdapter;
import app.catalog.ChannelAdapter;
import app.catalog.ChannelOpener;
import app.catalog.DetailsLoader;

import actions.EditorActionHandler;

import clicks.ClickHandler;

import handlers.ActivityHandler;

import initializers.ActivityInitializer;

import databinding.CatalogBinding;

import model.ContentType;
import model.MediaItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Catalog screen for one content type, with a category list, an item list or grid, a search box
 * and, for live channels, a detail panel. Most methods read binding and reach
 * Intrinsics.throwUninitializedPropertyAccessException when onCreate has not set it yet.
 */
public final class CatalogActivity extends ThemedActivity {
    public CatalogBinding binding;
    public ContentType type;
    public PlayerController player;
    public MediaItem selectedItem;
    public TabAdapter categoryAdapter;
    public ChannelAdapter contentAdapter;
    public Job pendingJob;
    public Job loadJob;
    public Job detailJob;
    /**
     * Every item of the current category, unfiltered; loadCategory replaces it for the continue
     * list, setItems replaces it otherwise, and applyFilter and getItems read it.
     */
    public List allItems = Collections.EMPTY_LIST;
    public Job epgJob;
    public String currentItemId;
    /**
     * Raw search box text; applyFilter trims it, and a blank value leaves allItems unfiltered.
     */
    public String searchText = "";
    /**
     * Text shown through setNowPlaying when the list is empty and no search term is set;
     * loadCategory sets it for the continue list.
     */
    public String emptyMessage;
    /**
     * The list the adapter shows: the items of allItems that match the trimmed search term, or
     * allItems itself when there is no term.
     */
    public List<MediaItem> filteredItems = Collections.EMPTY_LIST;
    /**
     * Set back to null by applyFilter each time the list is rebuilt.
     */
    public String pendingCategory;
    /**
     * Built once, on the first getValue, from an ActivityInitializer bound to this screen;
     * getPlaybackHelper casts it to PlayerCallbacks.
     */
    public final Lazy lazyValue;
    public final ActivityHandler activityHandler;

    public CatalogActivity() {
        ActivityInitializer initializer = new ActivityInitializer(this, 4);
        lazyValue = LazyKt.lazy(initializer);
        activityHandler = new ActivityHandler(this);
    }

    /**
     * Multiplies by 1000 because Date takes milliseconds, then formats 24-hour hours and minutes
     * in the device's default time zone; 90 seconds becomes a Date 90000 ms after the epoch. A new
     * formatter is created on every call.
     */
    public static final String formatTime(CatalogActivity activity, long seconds) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * Switches the list to one category. The running load is cancelled and the preview released
     * before the spinner shows, so only the newest load job stays active.
     */
    public final void loadCategory(final String categoryId) {
        Job job = loadJob;
        if (job != null) {
            job.cancel(null);
        }
        releaseResources();
        showLoading(true);
        // The favourites id takes no separate path here; it only sets the flag handed to
        // ContentLoader.
        final boolean favourites = Intrinsics.areEqual(categoryId, "__favourites__");
        if (Intrinsics.areEqual(categoryId, "__continue__")) {
            // Continue-watching items come straight from the repository, no loading needed.
            showLoading(false);
            ContentRepository repository = getRepository();
            ContentType contentType = type;
            if (contentType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("type");
                throw null;
            }
            // The stored items for this type become the whole list, applyFilter then applies any
            // current search term, and the list jumps back to the top.
            allItems = repository.getStoredItems(contentType);
            emptyMessage = getString(R.string.empty_continue);
            applyFilter();
            CatalogBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.contentList.scrollToPosition(0);
            return;
        }
        // Every other id, the favourites id included, loads in the lifecycle scope. The job is
        // kept so the next loadCategory can cancel it, and this path leaves the spinner showing.
        loadJob = CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(this), null,
                new ContentLoader(favourites, this, categoryId, null), 3);
    }

    /**
     * A null message hides the text view but still makes the container visible; when the binding
     * has no messageView the call does nothing at all.
     */
    public final void showMessage(String message) {
        CatalogBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView messageView = binding2.messageView;
        if (messageView == null) {
            return;
        }
        FrameLayout frameLayout = binding2.messageContainer;
        if (frameLayout != null) {
            frameLayout.setVisibility(View.VISIBLE);
        }
        messageView.setText(message == null ? "" : message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Showing the spinner also hides the now-playing line; hiding the spinner leaves that line
     * unchanged.
     */
    public final void showLoading(boolean show) {
        CatalogBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.nowPlayingView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the detail panel for the focused item. Every item gets a title, an info line and a
     * plot. Only a live channel also starts an EPG job and a preview job; any other type releases
     * the preview instead.
     */
    public final void showDetail(MediaItem item) {
        CatalogBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView titleView = binding2.titleView;
        TextView infoView = binding2.infoView;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView plotView = binding2.plotView;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar progressBar = binding2.progressBar;
        // Any earlier EPG job is cancelled before the views are refilled for this item.
        Job job = epgJob;
        if (job != null) {
            job.cancel(null);
        }
        titleView.setText(item.name);
        String ratingStr = item.rating;
        // The rating's prefix is a star (it read as a garbled "--& ").
        String ratingText = ratingStr != null ? "\u2605 ".concat(ratingStr) : null;
        // Joins the year and the rating text with two spaces, skipping nulls: year "2019" and
        // rating "7.5" give "2019  ★ 7.5", a null year gives "★ 7.5", and two nulls give an empty
        // string.
        infoView.setText(CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{item.year, ratingText}), "  ", "", "", -1, "...", null));
        String text = item.plot;
        if (text == null) {
            text = "";
        }
        plotView.setText(text);
        // The progress bar is hidden here and also handed to EpgUpdater.
        progressBar.setVisibility(View.GONE);
        // Non-live items have no EPG or preview, so a preview still running for an earlier channel
        // is stopped here.
        if (item.type != ContentType.LIVE) {
            releaseResources();
            return;
        }
        // Records which live item the detail panel is showing.
        currentItemId = item.id;
        epgJob = CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(this), null,
                new EpgUpdater(this, item, plotView, infoView, progressBar, null), 3);
        // The preview box follows the focused channel; an earlier preview load gives way.
        if (detailJob != null) {
            detailJob.cancel(null);
        }
        // The new preview job is kept in detailJob, where releaseResources, onListScrolling and
        // the next showDetail can cancel it.
        detailJob = CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new DetailsLoader(this, item), 3);
    }

    /**
     * A null argument hides the now-playing line, and any string, even an empty one, shows it.
     * applyFilter uses this line for the empty-list text.
     */
    public final void setNowPlaying(String airing) {
        CatalogBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String airingText = airing != null ? airing : "";
        binding2.nowPlayingView.setText(airingText);
        binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int visibility = airing == null ? View.GONE : View.VISIBLE;
        binding2.nowPlayingView.setVisibility(visibility);
    }

    /**
     * Stops the preview. The pending preview job is cancelled and dropped, the player is released
     * and cleared together with selectedItem, and the preview box is hidden. Each field is checked
     * for null, so repeated calls only hide the box again. Callers are loadCategory, applyFilter,
     * showDetail for non-live items, onStop and onDestroy.
     */
    public final void releaseResources() {
        Job job = detailJob;
        if (job != null) {
            job.cancel(null);
        }
        detailJob = null;
        PlayerController playerController = player;
        if (playerController != null) {
            playerController.release();
        }
        player = null;
        selectedItem = null;
        CatalogBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.messageContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent, and its child views are looked up before it
        // becomes the content view.
        View root = getLayoutInflater().inflate(2131558428, null, false);
        int missingId = 2131361934;
        CatalogBinding inflated = null;
        // Each child view is looked up in turn; missingId holds the first one that is absent.
        lookup:
        {
            RecyclerView categoryList = (RecyclerView) ViewBindings.findChildViewById(root, 2131361934);
            if (categoryList == null) {
                break lookup;
            }
            missingId = 2131361969;
            RecyclerView contentList = (RecyclerView) ViewBindings.findChildViewById(root, 2131361969);
            if (contentList == null) {
                break lookup;
            }
            missingId = 2131361995;
            TextView plotView = (TextView) ViewBindings.findChildViewById(root, 2131361995);
            if (plotView == null) {
                break lookup;
            }
            missingId = 2131361996;
            TextView infoView = (TextView) ViewBindings.findChildViewById(root, 2131361996);
            if (infoView == null) {
                break lookup;
            }
            missingId = 2131361997;
            LinearLayout detailPanel = (LinearLayout) ViewBindings.findChildViewById(root, 2131361997);
            if (detailPanel == null) {
                break lookup;
            }
            missingId = 2131361998;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, 2131361998);
            if (progressBar == null) {
                break lookup;
            }
            missingId = 2131361999;
            TextView titleView = (TextView) ViewBindings.findChildViewById(root, 2131361999);
            if (titleView == null) {
                break lookup;
            }
            missingId = 2131362027;
            TextView nowPlayingView = (TextView) ViewBindings.findChildViewById(root, 2131362027);
            if (nowPlayingView == null) {
                break lookup;
            }
            missingId = 2131362305;
            FrameLayout messageContainer = (FrameLayout) ViewBindings.findChildViewById(root, 2131362305);
            if (messageContainer == null) {
                break lookup;
            }
            missingId = 2131362306;
            TextView messageView = (TextView) ViewBindings.findChildViewById(root, 2131362306);
            if (messageView == null) {
                break lookup;
            }
            missingId = 2131362307;
            SurfaceView playerSurface = (SurfaceView) ViewBindings.findChildViewById(root, 2131362307);
            if (playerSurface == null) {
                break lookup;
            }
            missingId = 2131362313;
            ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(root, 2131362313);
            if (loadingView == null) {
                break lookup;
            }
            missingId = 2131362339;
            TextView screenTitle = (TextView) ViewBindings.findChildViewById(root, 2131362339);
            if (screenTitle == null) {
                break lookup;
            }
            missingId = 2131362345;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(root, 2131362345);
            if (searchInput == null) {
                break lookup;
            }
            // Reached only when all fourteen child views exist; the root must be a LinearLayout,
            // or the cast throws.
            inflated = new CatalogBinding((LinearLayout) root, categoryList, contentList, plotView, infoView,
                    detailPanel, progressBar, titleView, nowPlayingView, messageContainer, messageView,
                    playerSurface, loadingView, screenTitle, searchInput);
        }
        if (inflated == null) {
            // The exception names the view that was not found by its resource entry name.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        setContentView(root);
        getIntent().getBooleanExtra("favourites_first", false);
        String typeExtra = getIntent().getStringExtra("content_type");
        // Without a content_type extra the type is LIVE; a string that is not a ContentType
        // constant name makes valueOf throw IllegalArgumentException.
        ContentType contentType = ContentType.valueOf(typeExtra == null ? "LIVE" : typeExtra);
        type = contentType;
        int titleRes;
        // A constant without a case lands in default and throws.
        switch (contentType) {
            case LIVE:
                titleRes = 2131820701;
                break;
            case MOVIE:
                titleRes = 2131820703;
                break;
            case SERIES:
                titleRes = 2131820706;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        binding.screenTitle.setText(titleRes);
        // The detail panel is kept only for LIVE, which matches showDetail running EPG and preview
        // for live items only.
        if (contentType != ContentType.LIVE) {
            binding.detailPanel.setVisibility(View.GONE);
        }
        categoryAdapter = new TabAdapter(new CatalogFunction(0, this), new CatalogFunction(1, this));
        binding.categoryList.setAdapter(categoryAdapter);
        binding.categoryList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.categoryList.setHasFixedSize(true);
        // Each reference wraps one method of this screen, and the content adapter reaches open,
        // showDetail and toggleFavourite through them.
        ScreenMethodReference openAction = new ScreenMethodReference(1, this, CatalogActivity.class, "open",
                "open(Lcom/belvevo/iptv/domain/MediaItem;)V", 0, 1);
        ScreenMethodReference detailAction = new ScreenMethodReference(1, this, CatalogActivity.class, "showDetail",
                "showDetail(Lcom/belvevo/iptv/domain/MediaItem;)V", 0, 2);
        ScreenMethodReference favouriteAction = new ScreenMethodReference(1, this, CatalogActivity.class, "toggleFavourite",
                "toggleFavourite(Lcom/belvevo/iptv/domain/MediaItem;)V", 0, 3);
        contentAdapter = new ChannelAdapter(openAction, detailAction, favouriteAction);
        binding.contentList.setAdapter(contentAdapter);
        LinearLayoutManager contentLayout;
        if (contentType == ContentType.LIVE) {
            // Live channels get one column in which only up and down move focus.
            contentLayout = new GuardedLinearLayoutManager(this, 1);
        } else {
            // Column count follows the screen width, kept between 2 and 8.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // cellWidth is a dimension in pixels plus a 12 dp gap, turned into pixels by the
            // screen density.
            int cellWidth = getResources().getDimensionPixelSize(2131166026) + (int) (12 * metrics.density);
            float widthFraction = contentType == ContentType.LIVE ? 0.45F : 0.72F;
            // This branch only runs for types other than LIVE, so the fraction is 0.72. With a
            // width of 1920 px, density 2 and a 200 px dimension, cellWidth is 224 and (int)(1920
            // × 0.72) is 1382, so 1382 / 224 gives 6 columns. A 480 px screen gives 345 / 224 = 1,
            // which is raised to 2.
            int columns = RangesKt.coerceIn(
                    (int) (metrics.widthPixels * widthFraction) / cellWidth, 2, 8);
            contentLayout = new GuardedGridLayoutManager(this, columns);
        }
        binding.contentList.setLayoutManager(contentLayout);
        binding.contentList.setHasFixedSize(true);
        binding.contentList.addOnScrollListener(new ScrollListener(0, this));
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        binding.searchInput.setOnEditorActionListener(new EditorActionHandler(this, 2));
        // The preview box is made clickable and focusable so remote focus can reach it, and its
        // clicks go to ClickHandler.
        View playerContainer = binding.messageContainer;
        playerContainer.setClickable(true);
        playerContainer.setFocusable(true);
        playerContainer.setOnClickListener(new ClickHandler(4, this));
        SurfaceView surface = binding.playerSurface;
        // Changes to the surface holder are reported to PlayerSurfaceCallback, which also holds
        // the surface itself.
        surface.getHolder().addCallback(new PlayerSurfaceCallback(this, surface));
        // Focus starts on the category list.
        binding.categoryList.requestFocus();
        // Categories load in an untracked job while the favourites load runs through loadCategory;
        // this job ends when it finishes or when the lifecycle scope is cancelled.
        CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new CategoryLoader(this, null), 3);
        loadCategory("__favourites__");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * The preview player is released every time the screen stops, and onDestroy repeats that
     * release.
     */
    @Override
    public final void onStop() {
        super.onStop();
        releaseResources();
    }

    /**
     * Returns the category list on a television and the content list otherwise; isTelevision comes
     * from ThemedActivity.
     */
    @Override
    public final View getRootView() {
        RecyclerView recyclerView2;
        if (isTelevision()) {
            CatalogBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            recyclerView2 = binding2.categoryList;
        } else {
            CatalogBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            recyclerView2 = binding2.contentList;
        }
        return recyclerView2;
    }

    /**
     * Rebuilds the visible list from allItems and searchText, drops the preview, and pushes the
     * list and the saved ids to the adapter.
     */
    public final void applyFilter() {
        final String term = StringsKt.trim(this.searchText).toString();
        if (term.length() == 0) {
            filteredItems = this.allItems;
        } else {
            Iterable iterable = this.allItems;
            ArrayList matches = new ArrayList();
            for (Object element : iterable) {
                // Case-insensitive substring match on the name: "news" matches "BBC News" and
                // "NEWSROOM" but not "New S".
                if (StringsKt.contains(((MediaItem) element).name, term, true)) {
                    matches.add(element);
                }
            }
            filteredItems = matches;
        }
        // Each rebuild clears the pending category and stops the preview, because the previewed
        // item may no longer be in the list.
        pendingCategory = null;
        releaseResources();
        ChannelAdapter adapter = contentAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentAdapter");
            throw null;
        }
        final List list = filteredItems;
        ContentRepository repository2 = getRepository();
        ContentType t = type;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }
        // contentAdapter must already exist, and onCreate creates it before any load starts.
        adapter.setItems(list, repository2.getSavedIds(t));
        // Three cases: an empty result with a search term shows a formatted string containing the
        // term; an empty result without a term shows emptyMessage, which hides the line when it is
        // null; a non-empty list hides the line.
        setNowPlaying(filteredItems.isEmpty()
                ? (term.length() > 0 ? getString(2131820607, term) : emptyMessage)
                : null);
    }

    /**
     * An item's click: a series opens its own screen; a channel, a movie or a resumed episode
     * plays, with the shown items as the play queue.
     */
    public final void open(MediaItem item) {
        // A series that is not an episode opens SeriesActivity; episodes, movies and channels go
        // to ChannelOpener in the lifecycle scope.
        if (item.type == ContentType.SERIES && !item.isEpisode) {
            startActivity(SeriesActivity.intentFor(this, item));
            return;
        }
        CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ChannelOpener(this, item), 3);
    }

    /** An item's long press: its favourite mark flips and the stars are redrawn. */
    public final void toggleFavourite(MediaItem item) {
        // A null result from the repository leaves the adapter untouched.
        if (getRepository().toggleFavorite(item) == null) {
            return;
        }
        // The adapter's favourite ids are reloaded for this type and the whole list is redrawn,
        // because any visible row may carry the mark.
        contentAdapter.favourites = getRepository().getSavedIds(type);
        contentAdapter.notifyDataSetChanged();
    }

    /** The list started moving: a pending preview load (for an item going past) is dropped. */
    public final void onListScrolling() {
        // The job is only cancelled; detailJob keeps pointing to it until releaseResources or the
        // next showDetail replaces it.
        if (detailJob != null) {
            detailJob.cancel(null);
        }
    }

    /** The preview's player callbacks (made once, through lazyValue). */
    public final PlayerCallbacks getPlaybackHelper() {
        return (PlayerCallbacks) lazyValue.getValue();
    }

    /** formatTime as the EPG updater calls it, on this screen. */
    public final String formatTime(long seconds) {
        return formatTime(this, seconds);
    }

    /** The loaded items (allItems) under the name the content loader uses. */
    public final List getItems() {
        return allItems;
    }

    /**
     * Replaces allItems only; filteredItems and the adapter keep the old list until applyFilter
     * runs.
     */
    public final void setItems(List items) {
        allItems = items;
    }
}

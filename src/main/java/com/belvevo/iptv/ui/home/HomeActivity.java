/*
 * Builds the home screen: onCreate inflates the layout and binds its views into a HomeBinding. It
 * then fills the greeting and active-profile name from the session and builds a grid of content
 * tiles, with one set of live, movie and series tiles per panel route when the session has more
 * than one. A tile click goes through openTile, which points the session at that tile's panel and
 * opens CatalogActivity for the tile's content type. setEmptyText and getRootView read the binding
 * field that onCreate sets, so calling them earlier throws an uninitialized-property exception.
 */
package com.belvevo.iptv.ui.home;

import kotlin.collections.CollectionsKt;

import tasks.ScrollRunnable;

import kotlin.jvm.internal.Intrinsics;

import support.CoroutineUtil;
import support.ScreenMethodReference;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevo.iptv.R;
import com.belvevo.iptv.ui.catalog.CatalogActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import bindings.HomeBinding;

import androidx.viewbinding.ViewBindings;

import model.ContentType;
import model.PanelRoute;
import model.Profile;

import app.base.ThemedActivity;

import kotlin.text.StringsKt;

import app.home.HomeActionListener;
import app.home.HomeAdapter;
import tiles.HomeRefreshCoroutine;
import app.home.HomeTile;
import app.home.TileSpec;

public final class HomeActivity extends ThemedActivity {

    /**
     * Both fields are set once in onCreate; reading either before that throws rather than
     * returning null.
     */
    public HomeBinding binding;
    public HomeAdapter tileAdapter;

    /**
     * A null text hides the empty-state label, and any non-null text shows it, even an empty
     * string, which shows a visible but blank label.
     */
    public static final void setEmptyText(HomeActivity activity, String text) {
        final HomeBinding homeBinding = activity.binding;
        if (homeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        homeBinding.emptyText.setText(text == null ? "" : text);
        final HomeBinding homeBinding2 = activity.binding;
        if (homeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        homeBinding2.emptyText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and no attachment; it becomes the content view
        // only at setContentView below. It is later cast to LinearLayout, so the layout's root
        // must be one.
        final View root = this.getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // viewId always holds the id of the view being looked up. Lookups stop at the first
        // null, so the exception at the end names the first view missing from the layout.
        int viewId = R.id.search_button;
        final TextView searchButton = (TextView) ViewBindings.findChildViewById(root, viewId);
        if (searchButton != null) {
            viewId = R.id.greeting_text;
            final TextView greetingText = (TextView) ViewBindings.findChildViewById(root, viewId);
            if (greetingText != null) {
                viewId = R.id.playlist_text;
                final TextView playlistText = (TextView) ViewBindings.findChildViewById(root, viewId);
                if (playlistText != null) {
                    viewId = R.id.settings_button;
                    final TextView settingsButton = (TextView) ViewBindings.findChildViewById(root, viewId);
                    if (settingsButton != null) {
                        viewId = R.id.secondary_button;
                        final TextView secondaryButton = (TextView) ViewBindings.findChildViewById(root, viewId);
                        if (secondaryButton != null) {
                            viewId = R.id.empty_text;
                            final TextView emptyText = (TextView) ViewBindings.findChildViewById(root, viewId);
                            if (emptyText != null) {
                                viewId = R.id.profile_button;
                                final TextView profileButton = (TextView) ViewBindings.findChildViewById(root, viewId);
                                if (profileButton != null) {
                                    viewId = R.id.tile_list;
                                    final RecyclerView tileList = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                                    if (tileList != null) {
                                        // The binding must be stored before any step below,
                                        // because each later step reads this.binding and throws if
                                        // it is still unset.
                                        this.binding = new HomeBinding((LinearLayout) root, searchButton, greetingText, playlistText, settingsButton, secondaryButton, emptyText, profileButton, tileList);
                                        this.setContentView(root);
                                        final String user_name = this.getSession().getUserName();
                                        final HomeBinding greetingBinding = this.binding;
                                        if (greetingBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // A name counts as blank when it is null, empty or
                                        // whitespace only. For example, "  " gives just the
                                        // fallback greeting, while "guest1" gives the fallback
                                        // text followed by ", guest1".
                                        boolean blank = true;
                                        if (user_name != null && !StringsKt.isBlank(user_name)) {
                                            blank = false;
                                        }
                                        String string;
                                        if (blank) {
                                            string = this.getString(R.string.home_greeting_fallback);
                                        }
                                        else {
                                            final StringBuilder append = new StringBuilder().append(this.getString(R.string.home_greeting_fallback));
                                            append.append(", ");
                                            append.append(user_name);
                                            string = append.toString();
                                        }
                                        greetingBinding.greetingText.setText(string);
                                        final HomeBinding playlistBinding = this.binding;
                                        if (playlistBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        final TextView playlist_text = playlistBinding.playlistText;
                                        // With no active profile, or a profile whose name is null,
                                        // the label shows an empty string rather than a stale
                                        // value.
                                        final Profile active_profile = this.getSession().getActiveProfile();
                                        String name;
                                        if (active_profile != null) {
                                            name = active_profile.name;
                                        }
                                        else {
                                            name = null;
                                        }
                                        if (name == null) {
                                            name = "";
                                        }
                                        playlist_text.setText(name);
                                        final List<PanelRoute> panels = this.getSession().getPanels();
                                        // Zero or one panel takes the plain branch, so every tile
                                        // gets route index 0; only two or more panels produce
                                        // per-panel groups.
                                        final boolean multi_panel = panels.size() > 1;
                                        // The order LIVE, MOVIE, SERIES fixes the tile order
                                        // inside each group. The size of this list is also the
                                        // grid's column count below.
                                        final List<TileSpec> base = CollectionsKt.listOf(new TileSpec[]{new TileSpec(ContentType.LIVE, R.string.home_live_tv, R.drawable.ic_home_live), new TileSpec(ContentType.MOVIE, R.string.home_movies, R.drawable.ic_home_movies), new TileSpec(ContentType.SERIES, R.string.home_series, R.drawable.ic_home_series)});
                                        List<HomeTile> list;
                                        if (!multi_panel) {
                                            final ArrayList<HomeTile> list2 = new ArrayList<HomeTile>(CollectionsKt.collectionSizeOrDefault(base, 10));
                                            final Iterator<TileSpec> iterator = base.iterator();
                                            while (iterator.hasNext()) {
                                                final TileSpec tileSpec = iterator.next();
                                                final ContentType component1 = tileSpec.type;
                                                final String string2 = this.getString(tileSpec.titleRes.intValue());
                                                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                                // In the single-panel case, titles are the bare
                                                // resource strings and each tile's route index is 0.
                                                list2.add(new HomeTile(component1, 0, string2, tileSpec.iconRes.intValue()));
                                            }
                                            list = list2;
                                        }
                                        else {
                                            // One row of tiles per panel, labelled with the panel name or its 1-based position
                                            final ArrayList<HomeTile> list3 = new ArrayList<HomeTile>();
                                            final Iterator<PanelRoute> iterator2 = panels.iterator();
                                            int n = 0;
                                            while (iterator2.hasNext()) {
                                                final PanelRoute next = iterator2.next();
                                                final int n2 = n + 1;
                                                // Guards the running index against wrapping past the
                                                // int range; it throws instead of producing a
                                                // negative route index.
                                                if (n < 0) {
                                                    CollectionsKt.throwIndexOverflow();
                                                    throw null;
                                                }
                                                // A panel without a label falls back to its 1-based
                                                // position. For example, the second panel with no
                                                // label gets titles ending in " 2", while its route
                                                // index stays 1.
                                                String panel_label = next.label;
                                                if (panel_label == null) {
                                                    panel_label = String.valueOf(n2);
                                                }
                                                final List<TileSpec> list_3 = base;
                                                final ArrayList<HomeTile> list4 = new ArrayList<HomeTile>(CollectionsKt.collectionSizeOrDefault(list_3, 10));
                                                final Iterator<TileSpec> iterator3 = list_3.iterator();
                                                while (iterator3.hasNext()) {
                                                    final TileSpec tileSpec2 = iterator3.next();
                                                    final ContentType component4 = tileSpec2.type;
                                                    final StringBuilder append2 = new StringBuilder().append(this.getString(tileSpec2.titleRes.intValue())).append(' ');
                                                    append2.append(panel_label);
                                                    // The tile stores the 0-based position n, which
                                                    // openTile later uses directly with panels.get, so
                                                    // it must match the order of getPanels.
                                                    list4.add(new HomeTile(component4, n, append2.toString(), tileSpec2.iconRes.intValue()));
                                                }
                                                CollectionsKt.addAll(list3, list4);
                                                n = n2;
                                            }
                                            list = list3;
                                        }
                                        // The count of base tiles (3) is used both as the column
                                        // count and as the divisor for the row count, so each
                                        // panel's group fills exactly one row.
                                        final int size = base.size();
                                        // Number of grid rows needed to hold all tiles
                                        final int n3 = (list.size() + size - 1) / size;
                                        // The adapter's click callback is a method reference to
                                        // openTile on this activity, so each tile click comes back
                                        // here.
                                        final HomeAdapter tile_adapter = new HomeAdapter(new ScreenMethodReference(1, this, HomeActivity.class, "openTile", "openTile(Lcom/belvevo/iptv/ui/home/HomeTileAdapter$Tile;)V", 0, 4));
                                        this.tileAdapter = tile_adapter;
                                        final HomeBinding binding2 = this.binding;
                                        if (binding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding2.tileList.setAdapter(tile_adapter);
                                        final HomeBinding binding3 = this.binding;
                                        if (binding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // With one column per base tile, row r of the grid holds
                                        // exactly the tiles of panel r, in LIVE, MOVIE, SERIES
                                        // order.
                                        binding3.tileList.setLayoutManager(new GridLayoutManager(this, size));
                                        final HomeAdapter tile_adapter2 = this.tileAdapter;
                                        if (tile_adapter2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("tileAdapter");
                                            throw null;
                                        }
                                        // The items list is replaced directly, so
                                        // notifyDataSetChanged is needed for the RecyclerView to
                                        // rebind all rows.
                                        tile_adapter2.items = list;
                                        tile_adapter2.notifyDataSetChanged();
                                        final HomeBinding binding4 = this.binding;
                                        if (binding4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // Posting defers the ScrollRunnable until after the
                                        // current UI work, when the adapter, layout manager and
                                        // items are all in place. It is given the row count
                                        // computed above.
                                        binding4.tileList.post(new ScrollRunnable(this, n3, 5));
                                        final HomeBinding binding5 = this.binding;
                                        if (binding5 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        final TextView playlist_text2 = binding5.playlistText;
                                        // Reads the active profile from the session again,
                                        // applying the same null-to-empty rule as the earlier
                                        // label update.
                                        final Profile active_profile2 = this.getSession().getActiveProfile();
                                        String name2;
                                        if (active_profile2 != null) {
                                            name2 = active_profile2.name;
                                        }
                                        else {
                                            name2 = null;
                                        }
                                        if (name2 == null) {
                                            name2 = "";
                                        }
                                        playlist_text2.setText(name2);
                                        final HomeBinding binding6 = this.binding;
                                        if (binding6 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // Each button gets a HomeActionListener holding this
                                        // activity and its own index from 0 to 3. The index tells
                                        // the shared listener class which button was pressed.
                                        binding6.profileButton.setOnClickListener(new HomeActionListener(this, 0));
                                        final HomeBinding binding7 = this.binding;
                                        if (binding7 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding7.searchButton.setOnClickListener(new HomeActionListener(this, 1));
                                        final HomeBinding binding8 = this.binding;
                                        if (binding8 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding8.favoritesButton.setOnClickListener(new HomeActionListener(this, 2));
                                        final HomeBinding binding9 = this.binding;
                                        if (binding9 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding9.settingsButton.setOnClickListener(new HomeActionListener(this, 3));
                                        // The coroutine runs in the activity's lifecycle scope, so
                                        // it is cancelled when the activity is destroyed.
                                        CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new HomeRefreshCoroutine(this, null), 3);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; viewId still holds that view's
        // id, so the message names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    /** A tile's click: selects the tile's panel for the session and opens the catalog of its type. */
    public final void openTile(HomeTile tile) {
        final List<PanelRoute> panels = this.getSession().getPanels();
        // The bounds check covers a session with no panels, where single-panel tiles still carry
        // route index 0. In that case the selected portal is left unchanged, but the catalog still
        // opens.
        if (tile.routeIndex < panels.size()) {
            this.getSession().setSelectedPortalUrl(panels.get(tile.routeIndex).url);
        }
        // The content type travels as the enum constant's name, for example "MOVIE", under the
        // "content_type" key, which the receiving screen must read with the same key.
        this.startActivity(new Intent(this, CatalogActivity.class).putExtra("content_type", tile.type.name()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not just the first start, so update checks repeat whenever the
        // user returns to this screen.
        com.belvevo.iptv.update.UpdateChecks.start(this, this, this.getApp().getUserData(), false, true);
    }

    @Override
    public final View getRootView() {
        // Returns the tile grid as the root view, and throws if called before onCreate has set the
        // binding.
        final HomeBinding homeBinding = this.binding;
        if (homeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final RecyclerView tileList = homeBinding.tileList;
        Intrinsics.checkNotNullExpressionValue(tileList, "tileList");
        return tileList;
    }

}

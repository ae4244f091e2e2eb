/*
 * Serves two different lists from one RecyclerView adapter, and the constructor chosen fixes which
 * one. The ScreenMethodReference constructor sets kind 0 for home tiles. The SeasonPickedListener
 * constructor sets kind 1 for a season picker. Both modes share the untyped items list, which
 * starts empty, and the heightOrSelection int, whose meaning depends on kind. onCreateViewHolder
 * inflates the layout for the current kind. onBindViewHolder then fills that holder from items at
 * the given position.
 */
package app.home;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import support.ScreenMethodReference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ItemBinding;
import app.catalog.ClickDispatcher;
import app.databinding.SeasonItemBinding;
import app.listeners.ClickListenerAdapter;
import app.listeners.FocusListenerAdapter;
import model.SeriesSeason;
import app.series.loader.SeasonPickedListener;
import app.series.loader.SeasonSelectAction;
import app.series.loader.SeasonViewHolder;

import com.belvevo.iptv.R;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Tile mode is 0; any other value is season mode, which is how every switch below branches.
     */
    public final int kind;
    public final Function1 listener;
    /**
     * Holds HomeTile entries in tile mode and SeriesSeason entries in season mode, and is cast to
     * List wherever it is read.
     */
    public Object items;
    /**
     * In tile mode this is a fixed row height in pixels, applied only when positive. In season
     * mode it is the index of the highlighted season.
     */
    public int heightOrSelection;

    public HomeAdapter(ScreenMethodReference listener) {
        this.kind = 0;
        this.listener = listener;
        this.items = Collections.EMPTY_LIST;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                // Both modes count the same shared list, so the two branches return the same
                // value.
                return ((List) this.items).size();
            default:
                return ((List) this.items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.kind) {
            case 0:
                TileViewHolder tileViewHolder = (TileViewHolder) holder;
                Object item = ((List) this.items).get(position);
                Intrinsics.checkNotNullParameter(item, "tile");
                HomeTile tile = (HomeTile) item;
                HomeAdapter homeAdapter = tileViewHolder.adapter;
                // A zero or negative value leaves the layout's own height. A positive value such
                // as 240 sets each tile root to 240 pixels tall.
                if (homeAdapter.heightOrSelection > 0) {
                    LinearLayout linearLayout = (LinearLayout) tileViewHolder.binding.root;
                    ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                    layoutParams.height = homeAdapter.heightOrSelection;
                    linearLayout.setLayoutParams(layoutParams);
                }
                ((TextView) tileViewHolder.binding.titleView).setText(tile.title);
                ((ImageView) tileViewHolder.binding.iconView).setImageResource(tile.iconRes);
                ((LinearLayout) tileViewHolder.binding.root).setOnClickListener(new ClickDispatcher(homeAdapter, 1, tile));
                break;
            default:
                SeasonViewHolder seasonViewHolder = (SeasonViewHolder) holder;
                // Reads the list through the holder's adapter, which is this same adapter
                // instance.
                SeriesSeason seriesSeason = (SeriesSeason) ((List) seasonViewHolder.adapter.items).get(position);
                SeasonItemBinding binding = seasonViewHolder.binding;
                TextView textView = (TextView) binding.label;
                View view = (TextView) binding.root;
                textView.setText(view.getContext().getString(R.string.label_season_n, Integer.valueOf(seriesSeason.seasonNumber)));
                ((TextView) binding.label).setSelected(position == seasonViewHolder.adapter.heightOrSelection);
                // One action object serves both the click and the focus-change listeners, so both
                // paths act on the same position, adapter and season.
                SeasonSelectAction selectAction = new SeasonSelectAction(position, seasonViewHolder.adapter, seriesSeason);
                view.setOnClickListener(new ClickListenerAdapter(6, selectAction));
                view.setOnFocusChangeListener(new FocusListenerAdapter(2, selectAction));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (this.kind) {
            case 0:
                View tileRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tile, parent, false);
                // missingId tracks which lookup is in progress, so the exception names the first
                // absent view. If the icon is found but the title is not, it names tile_title.
                int missingId = R.id.tile_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(tileRoot, R.id.tile_icon);
                if (imageView != null) {
                    missingId = R.id.tile_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(tileRoot, R.id.tile_title);
                    if (textView != null) {
                        ItemBinding binding = new ItemBinding((LinearLayout) tileRoot, imageView, textView, 22);
                        return new TileViewHolder(this, binding);
                    }
                }
                // A tile layout without either child view is treated as a fatal layout error
                // rather than producing a half-bound holder.
                throw new NullPointerException("Missing required view with ID: ".concat(tileRoot.getResources().getResourceName(missingId)));
            default:
                // In season mode, inflation and view lookup are left to the generated
                // SeasonItemBinding.
                SeasonItemBinding seasonBinding = SeasonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new SeasonViewHolder(this, seasonBinding);
        }
    }

    /**
     * Season mode starts with an empty list and a selection index of 0, so the first season is
     * highlighted once seasons are set.
     */
    public HomeAdapter(SeasonPickedListener listener) {
        this.kind = 1;
        this.listener = listener;
        this.items = Collections.EMPTY_LIST;
    }

    /** The highlighted season (season mode), as the series loader names it. */
    public final int getSelectedIndex() {
        return this.heightOrSelection;
    }

    /**
     * This only stores the index and triggers no rebind, so rows already on screen keep their old
     * highlight until they are bound again.
     */
    public final void setSelectedIndex(int index) {
        this.heightOrSelection = index;
    }
}

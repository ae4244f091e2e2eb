/*
 * A RecyclerView adapter that shows MediaItems either as channel rows, for LIVE items, or as
 * cards, for everything else. onCreateViewHolder inflates each layout and looks up its child
 * views. onBindViewHolder fills the name, the favourite icon and the image, and bindItemView
 * attaches click, long-click and focus listeners that pass the item to the three callbacks given
 * at construction. setItems replaces the list and the favourites set together and clears the
 * selection. The adapter starts empty, so nothing shows until setItems is called.
 */
package app.catalog;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belvevo.iptv.R;

import griditem.CardItemBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import listitem.ChannelItemBinding;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import model.ContentType;
import model.MediaItem;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ChannelAdapter extends RecyclerView.Adapter {
    public final Function1 onItemClick;
    public final Function1 onItemFocus;
    public final Function1 onToggleFavourite;
    /**
     * Starts as an empty list and is replaced as a whole by setItems; it is never edited in place
     * here.
     */
    public List items;
    /**
     * Holds the ids of favourite items; whether an item's id is in this set decides whether its
     * favourite icon is visible.
     */
    public Set favourites;
    /**
     * The id of the item shown as activated; every setItems call resets it to null.
     */
    public String selectedId;

    public ChannelAdapter(Function1 onItemClick, Function1 onItemFocus, Function1 onToggleFavourite) {
        super();
        Intrinsics.checkNotNullParameter(onToggleFavourite, "onToggleFavourite");
        this.onItemClick = onItemClick;
        this.onItemFocus = onItemFocus;
        this.onToggleFavourite = onToggleFavourite;
        // These empty defaults let getItemCount return 0 before the first setItems call.
        this.items = Collections.EMPTY_LIST;
        this.favourites = Collections.EMPTY_SET;
    }

    // Loads the image into the view, or clears it and shows the placeholder when there is no url.
    public static final void loadImage(ChannelAdapter channelAdapter, ImageView imageView, String url, int placeholder, int width, int height) {
        // A null url, or one the isBlank check accepts, takes the clear-and-placeholder branch instead
        // of loading.
        if (url != null && !StringsKt.isBlank(url)) {
            RequestManager requestManager = Glide.with(imageView);
            // The placeholder is set both as the loading image and as the failure image, and the
            // image is sized to width by height, scaled down to fit inside that box.
            requestManager.load(url).placeholder(placeholder).error(placeholder).override(width, height).centerInside().into(imageView);
        } else {
            RequestManager requestManager = Glide.with(imageView);
            requestManager.clear(imageView);

            imageView.setImageResource(placeholder);
        }

    }

    /**
     * The listeners are rebuilt on every bind, so a recycled view passes on the item now at its
     * position, not the one it showed before.
     */
    public static final void bindItemView(ChannelAdapter channelAdapter, View view, MediaItem item) {
        view.setOnClickListener(new ClickDispatcher(channelAdapter, 0, item));
        view.setOnLongClickListener(new FavouriteLongClickListener(channelAdapter, item));
        view.setOnFocusChangeListener(new ItemFocusListener(channelAdapter, item));
        String itemId = item.id;

        String selectedId = channelAdapter.selectedId;

        // areEqual treats two nulls as equal, so an item whose id is null is activated while
        // selectedId is also null.
        boolean isSelected = Intrinsics.areEqual(itemId, selectedId);
        view.setActivated(isSelected);
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // RecyclerView.Adapter
    public final int getItemViewType(int position) {
        ContentType type = ((MediaItem) this.items.get(position)).type;
        // LIVE items get view type 1, for a channel row; every other type, a null type included,
        // gets 2, for a card. onCreateViewHolder relies on these values.
        return type == ContentType.LIVE ? 1 : 2;
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, picks which bind path runs; a holder of neither
        // class is left untouched.
        MediaItem item = (MediaItem) this.items.get(position);
        if (holder instanceof ChannelHolder) {
            ChannelHolder channelHolder = (ChannelHolder) holder;
            Intrinsics.checkNotNullParameter(item, "item");
            ChannelItemBinding binding = channelHolder.binding;
            ((TextView) binding.name).setText(item.name);
            ((TextView) binding.program).setVisibility(View.GONE);
            ImageView imageView = (ImageView) binding.favouriteIcon;

            // The favourite check reads the adapter's current set on each bind, so a new set given
            // to setItems updates the icons when rows rebind.
            int visibility = !channelHolder.parent.favourites.contains(item.id) ? View.GONE : View.VISIBLE;

            imageView.setVisibility(visibility);
            View parentLayout = (LinearLayout) binding.root;
            // The logo is requested as a square that is this many pixels on each side.
            int logoSize = parentLayout.getResources().getDimensionPixelSize(2131165270);
            ImageView logo = (ImageView) binding.logo;
            ChannelAdapter adapter = channelHolder.parent;
            String logoUrl = item.logoUrl;

            // For example, a null or blank logoUrl shows ic_tv_placeholder and clears any earlier
            // request instead of loading.
            ChannelAdapter.loadImage(adapter, logo, logoUrl, R.drawable.ic_tv_placeholder, logoSize, logoSize);
            ChannelAdapter.bindItemView(channelHolder.parent, parentLayout, item);
        } else if (holder instanceof CardHolder) {

            CardHolder cardViewHolder = (CardHolder) holder;
            Intrinsics.checkNotNullParameter(item, "item");
            CardItemBinding binding = cardViewHolder.binding;
            ((TextView) binding.title).setText(item.name);
            ImageView imageView = (ImageView) binding.favouriteIcon;
            int visibility = !cardViewHolder.parent.favourites.contains(item.id) ? View.GONE : View.VISIBLE;
            imageView.setVisibility(visibility);

            View parentLayout = (LinearLayout) binding.root;
            Resources resources = parentLayout.getResources();
            ImageView imageView2 = (ImageView) binding.image;

            // Card images use separate width and height dimensions, so the image fits inside a
            // rectangle rather than a square.
            int imageWidth = resources.getDimensionPixelSize(2131166026);
            int imageHeight = resources.getDimensionPixelSize(2131166025);

            ChannelAdapter adapter = cardViewHolder.parent;
            String logoUrl = item.logoUrl;

            ChannelAdapter.loadImage(adapter, imageView2, logoUrl, R.drawable.ic_movie_placeholder, imageWidth, imageHeight);
            ChannelAdapter.bindItemView(cardViewHolder.parent, parentLayout, item);
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 1 builds a channel row; any other value, not only 2, builds a card.
        if (viewType == 1) {
            View view = inflater.inflate(2131558464, parent, false);
            // id is updated before each lookup, so if a lookup fails, the exception names the
            // first missing view.
            int id = 2131361944;
            ImageView favourite = (ImageView) ViewBindings.findChildViewById(view, id);
            if (favourite != null) {
                id = 2131361946;
                ImageView logo = (ImageView) ViewBindings.findChildViewById(view, id);
                if (logo != null) {
                    id = 2131361947;
                    TextView name = (TextView) ViewBindings.findChildViewById(view, id);
                    if (name != null) {
                        id = 2131361948;
                        TextView program = (TextView) ViewBindings.findChildViewById(view, id);
                        if (program != null) {
                            LinearLayout layout = (LinearLayout) view;
                            ChannelItemBinding binding = new ChannelItemBinding(layout, favourite, logo, name, program);
                            return new ChannelHolder(this, binding);
                        }
                    }
                }
            }

            // Reached only when one of the four lookups returned null; id still holds that view's
            // id.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            View view = inflater.inflate(2131558469, parent, false);
            int id = 2131362301;
            ImageView favourite = (ImageView) ViewBindings.findChildViewById(view, id);
            if (favourite != null) {
                id = 2131362302;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                if (image != null) {
                    id = 2131362303;
                    TextView name = (TextView) ViewBindings.findChildViewById(view, id);
                    if (name != null) {
                        LinearLayout layout = (LinearLayout) view;
                        // CardItemBinding is filled one field at a time instead of through a
                        // constructor.
                        CardItemBinding binding = new CardItemBinding();
                        binding.root = layout;
                        binding.favouriteIcon = favourite;
                        binding.image = image;
                        binding.title = name;
                        return new CardHolder(this, binding);
                    }
                }
            }

            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Replaces items and favourites together, clears selectedId and rebinds every row. The list
     * and set are kept by reference, so changes made to them later show only when rows are bound
     * again.
     */
    public final void setItems(List<MediaItem> list, Set<String> favs) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(favs, "favourites");
        this.items = list;
        this.favourites = favs;
        this.selectedId = null;
        this.notifyDataSetChanged();
    }
}

/*
 * Feeds a RecyclerView with one of four row lists: playback options with section headers,
 * profiles, episodes, or account actions with headers. Which list it is gets fixed once, by the
 * constructor that runs. The caller replaces items with a list of the matching row type.
 * RecyclerView then calls getItemCount, getItemViewType and onCreateViewHolder, and
 * onBindViewHolder writes each row's fields into its holder and attaches a ClickDispatcher that
 * carries the row. For the two mixed lists, getItemViewType returns 1 for headers and 2 for other
 * rows, and onCreateViewHolder uses the same numbers to pick a layout, so those two methods must
 * change together.
 */
package app.player.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import support.ScreenMethodReference;

import app.catalog.ClickDispatcher;

import app.databinding.CardBinding;
import databinding.ItemOptionBinding;

import app.iptv.support.MultiAdapter;

import model.Episode;
import model.Profile;

import app.series.loader.EpisodeSelector;
import app.series.loader.EpisodeViewHolder;

import app.settings.SettingsActionRow;
import app.settings.SettingsActionViewHolder;
import app.settings.SettingsHeaderRow;
import app.settings.SettingsHeaderViewHolder;
import app.settings.SettingsRow;

import com.belvevo.iptv.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.profile.ProfileViewHolder;

import playerui.OptionRow;

public final class ContentAdapter extends RecyclerView.Adapter {
    /**
     * Must be a List whose elements match viewType: OptionRow, Profile, Episode or SettingsRow. It
     * starts empty, so the count is 0 until it is replaced.
     */
    public Object items;
    /**
     * Callback given at construction; the adapter passes itself to every option, profile, episode
     * and action view holder it creates, but not to header holders.
     */
    public final Function1 owner;
    // Which list this adapter shows: 0 options, 1 profiles, 2 episodes, 3 account actions.
    public final int viewType;

    /**
     * The byte overload selects the profile list (viewType 1); only the overload matters, since b
     * is never read, and the char overload below works the same way for account actions (viewType
     * 3).
     */
    public ContentAdapter(ScreenMethodReference itemSelector, byte b) {
        super();
        viewType = 1;
        this.owner = itemSelector;
        this.items = EmptyList.INSTANCE;
    }

    /**
     * With no extra parameter the adapter shows the options list (viewType 0).
     */
    public ContentAdapter(ScreenMethodReference itemSelector) {
        super();
        this.viewType = 0;
        this.owner = itemSelector;
        this.items = EmptyList.INSTANCE;
    }

    public ContentAdapter(ScreenMethodReference itemSelector, char c) {
        super();
        this.viewType = 3;
        this.owner = itemSelector;
        this.items = EmptyList.INSTANCE;
    }

    /**
     * Takes an EpisodeSelector instead of a ScreenMethodReference and selects the episode list
     * (viewType 2).
     */
    public ContentAdapter(EpisodeSelector episodeSelector) {
        super();
        this.viewType = 2;
        this.owner = episodeSelector;
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the size of items, so the count does not depend on viewType; a list
        // with the wrong element type is only caught when a row is bound and its cast fails.
        return switch (this.viewType) {
            case 0 -> ((List) this.items).size();
            case 1 -> ((List) this.items).size();
            case 2 -> ((List) this.items).size();
            default -> ((List) this.items).size();
        };
    }

    @Override
    public int getItemViewType(int position) {
        return switch (this.viewType) {
            // In the options list SectionItem rows get type 1 and all other rows type 2; the
            // account list does the same with SettingsHeaderRow.
            case 0 -> ((List) this.items).get(position) instanceof SectionItem ? 1 : 2;
            case 3 -> ((List) this.items).get(position) instanceof SettingsHeaderRow ? 1 : 2;
            // Profiles and episodes use the default view type, so onCreateViewHolder ignores
            // itemType for those lists.
            default -> super.getItemViewType(position);
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Starts VISIBLE and is lowered only for an unselected option row.
        int selectedVisibility = View.VISIBLE;
        switch (this.viewType) {
            case 0:
                // The cast throws ClassCastException if items holds anything other than OptionRow
                // elements.
                OptionRow optionRow = (OptionRow) ((List) this.items).get(position);
                if (optionRow instanceof SectionItem) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    SectionItem sectionItem = (SectionItem) optionRow;
                    Intrinsics.checkNotNullParameter(sectionItem, "row");
                    ((TextView) headerViewHolder.binding.target).setText(sectionItem.title);
                    return;
                }
                if (optionRow instanceof OptionItem) {
                    OptionViewHolder optionViewHolder = (OptionViewHolder) viewHolder;
                    OptionItem optionItem = (OptionItem) optionRow;
                    Intrinsics.checkNotNullParameter(optionItem, "row");
                    TextView labelView = optionViewHolder.optionBinding.primaryText;
                    String optionLabel = optionItem.label;
                    labelView.setText(optionLabel);
                    TextView selectedView = optionViewHolder.optionBinding.secondaryText;
                    boolean optionSelected = optionItem.selected;
                    if (!optionSelected) {
                        // INVISIBLE keeps the selection marker's layout space, unlike GONE.
                        selectedVisibility = View.INVISIBLE;
                    }
                    selectedView.setVisibility(selectedVisibility);
                    // Each bind attaches a new dispatcher holding this row, so a recycled view
                    // never reports the row it showed before.
                    optionViewHolder.optionBinding.root.setOnClickListener(new ClickDispatcher(optionViewHolder.listener, 2, optionItem));
                    return;
                }
                // Only a row that is neither a SectionItem nor an OptionItem gets here.
                throw new NoWhenBranchMatchedException();
            case 1:
                ProfileViewHolder profileViewHolder = (ProfileViewHolder) viewHolder;
                Profile profile = (Profile) ((List) this.items).get(position);
                Intrinsics.checkNotNullParameter(profile, "profile");
                Context context = profileViewHolder.binding.root.getContext();
                profileViewHolder.binding.heading.setText(profile.name);
                Long expiresAt = profile.expiresAtEpochSeconds;
                // A null expiry shows the unlimited text. Otherwise the epoch seconds are
                // multiplied by 1000 for Date (3600 becomes 3,600,000 ms) and formatted as a
                // medium date in the default locale.
                profileViewHolder.binding.caption.setText(expiresAt == null ? context.getString(R.string.profile_unlimited) : context.getString(R.string.profile_expires_template, DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(expiresAt.longValue() * 1000))));
                TextView badgeView = profileViewHolder.binding.badge;
                boolean profileActive = profile.isActive();
                // The Active badge shows only for active profiles.
                badgeView.setVisibility(profileActive ? View.VISIBLE : View.GONE);
                profileViewHolder.binding.badge.setText(context.getString(R.string.status_active));
                // Inactive profiles keep their layout, but their heading and caption drop to half
                // opacity.
                profileViewHolder.binding.heading.setAlpha(profileActive ? 1.0f : 0.5f);
                profileViewHolder.binding.caption.setAlpha(profileActive ? 1.0f : 0.5f);
                profileViewHolder.binding.root.setOnClickListener(new ClickDispatcher(profileViewHolder.listener, 3, profile));
                return;
            case 2:
                EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) viewHolder;
                Episode episode = (Episode) ((List) this.items).get(position);
                Intrinsics.checkNotNullParameter(episode, "episode");
                Context episodeContext = episodeViewHolder.binding.root.getContext();
                // The episode number and title are the two format arguments of the label string.
                String string = episodeContext.getString(R.string.episode_label, Integer.valueOf(episode.episodeNumber), episode.title);
                TextView titleView = episodeViewHolder.binding.secondaryText;
                titleView.setText(string);
                String[] strArr = new String[2];
                Integer num = episode.durationSeconds;
                // Whole minutes come from integer division: 2700 s gives 45 and 3599 s gives 59. A
                // null duration leaves this slot null.
                strArr[0] = num != null ? episodeContext.getString(R.string.minutes_duration_template, Integer.valueOf(num.intValue() / 60)) : null;
                strArr[1] = episode.containerExtension;
                // Null slots are dropped before joining with a middle dot. With duration 2700 and
                // extension mkv the text is the minutes string for 45 followed by the dot and mkv;
                // with both null it is empty. Limit -1 means nothing is truncated.
                episodeViewHolder.binding.primaryText.setText(CollectionsKt.joinToString(ArraysKt.filterNotNull(strArr), " · ", "", "", -1, "...", null));
                episodeViewHolder.binding.root.setOnClickListener(new ClickDispatcher(episodeViewHolder.listener, 4, episode));
                return;
            default:
                // The cast throws unless items holds SettingsRow elements.
                SettingsRow settingsRow = (SettingsRow) ((List) this.items).get(position);
                if (settingsRow instanceof SettingsHeaderRow) {
                    SettingsHeaderViewHolder settingsHeaderHolder = (SettingsHeaderViewHolder) viewHolder;
                    SettingsHeaderRow headerRow = (SettingsHeaderRow) settingsRow;
                    Intrinsics.checkNotNullParameter(headerRow, "row");
                    ((TextView) settingsHeaderHolder.binding.target).setText(headerRow.title);
                    return;
                }
                if (settingsRow instanceof SettingsActionRow) {
                    SettingsActionViewHolder actionHolder = (SettingsActionViewHolder) viewHolder;
                    SettingsActionRow actionRow = (SettingsActionRow) settingsRow;
                    Intrinsics.checkNotNullParameter(actionRow, "row");
                    // The title goes to caption. Subtitle and detail each fall back to empty text
                    // and are hidden with GONE when null.
                    actionHolder.binding.caption.setText(actionRow.title);
                    TextView subtitleView = actionHolder.binding.heading;
                    String subtitleText = actionRow.subtitle;
                    subtitleView.setText(subtitleText == null ? "" : subtitleText);
                    actionHolder.binding.heading.setVisibility(subtitleText == null ? View.GONE : View.VISIBLE);
                    TextView detailView = actionHolder.binding.badge;
                    String detailText = actionRow.detail;
                    detailView.setText(detailText != null ? detailText : "");
                    actionHolder.binding.badge.setVisibility(detailText == null ? View.GONE : View.VISIBLE);
                    boolean actionEnabled = actionRow.enabled;
                    // A disabled action is also unfocusable and drawn at half opacity; the click
                    // listener is attached either way.
                    actionHolder.binding.root.setEnabled(actionEnabled);
                    actionHolder.binding.root.setFocusable(actionEnabled);
                    actionHolder.binding.root.setAlpha(actionEnabled ? 1.0f : 0.5f);
                    actionHolder.binding.root.setOnClickListener(new ClickDispatcher(actionRow, 5, actionHolder.listener));
                    return;
                }
                // Reached only by a SettingsRow that is neither a header nor an action row.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                // itemType 1 comes from getItemViewType for SectionItem rows; every other option
                // row gets the option layout.
                if (itemType == 1) {
                    MultiAdapter headerView = MultiAdapter.inflateView(inflater, viewGroup);
                    return new HeaderViewHolder(headerView);
                }
                View optionRoot = inflater.inflate(R.layout.item_option, viewGroup, false);
                // Holds the id of the child being looked up and advances before each lookup. If
                // primaryText exists but secondaryText does not, the exception names
                // secondaryText.
                int optionViewId = R.id.primaryText;
                TextView primaryView = (TextView) ViewBindings.findChildViewById(optionRoot, R.id.primaryText);
                if (primaryView != null) {
                    optionViewId = R.id.secondaryText;
                    TextView secondaryView = (TextView) ViewBindings.findChildViewById(optionRoot, R.id.secondaryText);
                    if (secondaryView != null) {
                        // The layout root must be a LinearLayout or this cast throws.
                        return new OptionViewHolder(this, new ItemOptionBinding((LinearLayout) optionRoot, primaryView, secondaryView));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(optionRoot.getResources().getResourceName(optionViewId)));
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View profileRoot = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile, viewGroup, false);
                int profileViewId = R.id.badge;
                TextView badgeView = (TextView) ViewBindings.findChildViewById(profileRoot, R.id.badge);
                if (badgeView != null) {
                    profileViewId = R.id.caption;
                    TextView captionView = (TextView) ViewBindings.findChildViewById(profileRoot, R.id.caption);
                    if (captionView != null) {
                        profileViewId = R.id.heading;
                        TextView headingView = (TextView) ViewBindings.findChildViewById(profileRoot, R.id.heading);
                        if (headingView != null) {
                            // CardBinding takes badge, caption and heading in this order; these
                            // are the fields onBindViewHolder fills for a profile.
                            return new ProfileViewHolder(this, new CardBinding((LinearLayout) profileRoot, badgeView, captionView, headingView));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(profileRoot.getResources().getResourceName(profileViewId)));
            case 2:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View episodeRoot = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_episode, viewGroup, false);
                int episodeViewId = R.id.episodeMeta;
                TextView metaView = (TextView) ViewBindings.findChildViewById(episodeRoot, R.id.episodeMeta);
                if (metaView != null) {
                    episodeViewId = R.id.episodeTitle;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(episodeRoot, R.id.episodeTitle);
                    if (titleView != null) {
                        // The episode layout reuses ItemOptionBinding, with episodeMeta as
                        // primaryText and episodeTitle as secondaryText. This matches where
                        // onBindViewHolder writes the duration line and the label.
                        return new EpisodeViewHolder(this, new ItemOptionBinding((LinearLayout) episodeRoot, metaView, titleView));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(episodeRoot.getResources().getResourceName(episodeViewId)));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater settingsInflater = LayoutInflater.from(viewGroup.getContext());
                // itemType 1 comes from getItemViewType for SettingsHeaderRow rows.
                if (itemType == 1) {
                    MultiAdapter settingsHeaderView = MultiAdapter.inflateView(settingsInflater, viewGroup);
                    return new SettingsHeaderViewHolder(settingsHeaderView);
                }
                View actionRoot = settingsInflater.inflate(R.layout.item_account_action, viewGroup, false);
                int actionViewId = R.id.actionDetail;
                TextView detailView = (TextView) ViewBindings.findChildViewById(actionRoot, R.id.actionDetail);
                if (detailView != null) {
                    actionViewId = R.id.actionLabel;
                    TextView labelView = (TextView) ViewBindings.findChildViewById(actionRoot, R.id.actionLabel);
                    if (labelView != null) {
                        actionViewId = R.id.actionSubtitle;
                        TextView subtitleView = (TextView) ViewBindings.findChildViewById(actionRoot, R.id.actionSubtitle);
                        if (subtitleView != null) {
                            // Through CardBinding, actionDetail becomes badge, actionLabel caption
                            // and actionSubtitle heading, so the bound title lands in actionLabel
                            // and the subtitle in actionSubtitle.
                            return new SettingsActionViewHolder(this, new CardBinding((LinearLayout) actionRoot, detailView, labelView, subtitleView));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(actionRoot.getResources().getResourceName(actionViewId)));
        }
    }
}

package app.player.control;


import playerui.OptionRow;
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

/**
 * One adapter class serves four lists. viewType is fixed by the constructor used, and it decides
 * which row classes, layouts and holders apply.
 */
public final class ContentAdapter extends RecyclerView.Adapter {
    /**
     * Must be a List whose elements match viewType: OptionRow, Profile, Episode or SettingsRow. It
     * starts empty, so the count is 0 until it is replaced.
     */
    public Object items;
    public final Function1 owner;
    // Which list this adapter shows: 0 options, 1 profiles, 2 episodes, 3 account actions.
    public final int viewType;

    /**
     * The byte argument only selects this overload, which sets viewType 1 (profiles).
     */
    public ContentAdapter(ScreenMethodReference itemSelector, byte b) {
        super();
        viewType = 1;
        this.owner = itemSelector;
        this.items = EmptyList.INSTANCE;
    }

    public ContentAdapter(ScreenMethodReference itemSelector) {
        super();
        this.viewType = 0;
        this.owner = itemSelector;
        this.items = EmptyList.INSTANCE;
    }

    /**
     * The char argument only selects this overload, which sets viewType 3 (account actions).
     */
    public ContentAdapter(ScreenMethodReference itemSelector, char c) {
        super();
        this.viewType = 3;
        this.owner = itemSelector;
        this.items = EmptyList.INSTANCE;
    }

    public ContentAdapter(EpisodeSelector episodeSelector) {
        super();
        this.viewType = 2;
        this.owner = episodeSelector;
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        return switch (this.viewType) {
            case 0 -> ((List) this.items).size();
            case 1 -> ((List) this.items).size();
            case 2 -> ((List) this.items).size();
            default -> ((List) this.items).size();
        };
    }

    /**
     * Sectioned lists return 1 for header rows and 2 for all other rows. onCreateViewHolder treats
     * 1 as a header and any other value as a regular row, so the two must agree. Profiles and
     * episodes fall back to the default type.
     */
    @Override
    public int getItemViewType(int position) {
        return switch (this.viewType) {
            case 0 -> ((List) this.items).get(position) instanceof SectionItem ? 1 : 2;
            case 3 -> ((List) this.items).get(position) instanceof SettingsHeaderRow ? 1 : 2;
            default -> super.getItemViewType(position);
        };
    }

    /**
     * Each branch casts the holder, which relies on onCreateViewHolder having built the matching
     * holder for this position's view type.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int i2 = 0;
        switch (this.viewType) {
            case 0:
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
                    TextView textView = optionViewHolder.optionBinding.primaryText;
                    String str = optionItem.label;
                    textView.setText(str);
                    TextView textView2 = optionViewHolder.optionBinding.secondaryText;
                    boolean z = optionItem.selected;
                    // Unselected rows hide the secondary text with INVISIBLE rather than GONE, so
                    // the row keeps its height.
                    if (!z) {
                        i2 = 4;
                    }
                    textView2.setVisibility(i2);
                    optionViewHolder.optionBinding.root.setOnClickListener(new ClickDispatcher(optionViewHolder.listener, 2, optionItem));
                    return;
                }
                // Reached only by an OptionRow that is neither a SectionItem nor an OptionItem.
                throw new NoWhenBranchMatchedException();
            case 1:
                ProfileViewHolder profileViewHolder = (ProfileViewHolder) viewHolder;
                Profile profile = (Profile) ((List) this.items).get(position);
                Intrinsics.checkNotNullParameter(profile, "profile");
                Context context = profileViewHolder.binding.root.getContext();
                profileViewHolder.binding.heading.setText(profile.name);
                Long l = profile.expiresAtEpochSeconds;
                // Expiry is stored in epoch seconds but Date takes milliseconds, so 1700000000
                // becomes 1700000000000. A null expiry shows the unlimited text. Dates use the
                // locale's medium style.
                profileViewHolder.binding.caption.setText(l == null ? context.getString(R.string.profile_unlimited) : context.getString(R.string.profile_expires_template, DateFormat.getDateInstance(2).format(new Date(l.longValue() * 1000))));
                TextView textView3 = profileViewHolder.binding.badge;
                boolean z2 = profile.isActive();
                // The Active badge shows only for active profiles.
                textView3.setVisibility(z2 ? View.VISIBLE : View.GONE);
                profileViewHolder.binding.badge.setText(context.getString(R.string.status_active));
                // Inactive profiles are dimmed to half opacity.
                profileViewHolder.binding.heading.setAlpha(z2 ? 1.0f : 0.5f);
                profileViewHolder.binding.caption.setAlpha(z2 ? 1.0f : 0.5f);
                profileViewHolder.binding.root.setOnClickListener(new ClickDispatcher(profileViewHolder.listener, 3, profile));
                return;
            case 2:
                EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) viewHolder;
                Episode episode = (Episode) ((List) this.items).get(position);
                Intrinsics.checkNotNullParameter(episode, "episode");
                Context context2 = episodeViewHolder.binding.root.getContext();
                String string = context2.getString(R.string.episode_label, Integer.valueOf(episode.episodeNumber), episode.title);
                TextView textView4 = episodeViewHolder.binding.secondaryText;
                textView4.setText(string);
                String[] strArr = new String[2];
                Integer num = episode.durationSeconds;
                // Integer division truncates, so 150 seconds shows as 2 minutes. This slot is null
                // when the duration is unknown.
                strArr[0] = num != null ? context2.getString(R.string.minutes_duration_template, Integer.valueOf(num.intValue() / 60)) : null;
                strArr[1] = episode.containerExtension;
                episodeViewHolder.binding.primaryText.setText(CollectionsKt.joinToString(ArraysKt.filterNotNull(strArr), " · ", "", "", -1, "...", null));
                episodeViewHolder.binding.root.setOnClickListener(new ClickDispatcher(episodeViewHolder.listener, 4, episode));
                return;
            default:
                SettingsRow logoutRow = (SettingsRow) ((List) this.items).get(position);
                if (logoutRow instanceof SettingsHeaderRow) {
                    SettingsHeaderViewHolder logoutHeaderViewHolder = (SettingsHeaderViewHolder) viewHolder;
                    SettingsHeaderRow logoutHeaderRow = (SettingsHeaderRow) logoutRow;
                    Intrinsics.checkNotNullParameter(logoutHeaderRow, "row");
                    ((TextView) logoutHeaderViewHolder.binding.target).setText(logoutHeaderRow.title);
                    return;
                }
                if (logoutRow instanceof SettingsActionRow) {
                    SettingsActionViewHolder logoutActionViewHolder = (SettingsActionViewHolder) viewHolder;
                    SettingsActionRow logoutActionRow = (SettingsActionRow) logoutRow;
                    Intrinsics.checkNotNullParameter(logoutActionRow, "row");
                    logoutActionViewHolder.binding.caption.setText(logoutActionRow.title);
                    TextView textView5 = logoutActionViewHolder.binding.heading;
                    String str2 = logoutActionRow.subtitle;
                    // A missing subtitle or detail clears that text and removes its view with
                    // GONE.
                    textView5.setText(str2 == null ? "" : str2);
                    logoutActionViewHolder.binding.heading.setVisibility(str2 == null ? View.GONE : View.VISIBLE);
                    TextView textView6 = logoutActionViewHolder.binding.badge;
                    String str3 = logoutActionRow.detail;
                    textView6.setText(str3 != null ? str3 : "");
                    logoutActionViewHolder.binding.badge.setVisibility(str3 == null ? View.GONE : View.VISIBLE);
                    // Disabled actions can't be clicked or focused and show at half opacity, but
                    // the click listener is still attached.
                    boolean z3 = logoutActionRow.enabled;
                    logoutActionViewHolder.binding.root.setEnabled(z3);
                    logoutActionViewHolder.binding.root.setFocusable(z3);
                    logoutActionViewHolder.binding.root.setAlpha(z3 ? 1.0f : 0.5f);
                    logoutActionViewHolder.binding.root.setOnClickListener(new ClickDispatcher(logoutActionRow, 5, logoutActionViewHolder.listener));
                    return;
                }
                // Reached only by a SettingsRow that is neither a header nor an action row.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each branch inflates without attaching to the parent, because RecyclerView attaches the
     * view. Each branch throws NullPointerException naming the first required child id it can't
     * find.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                if (viewType == 1) {
                    MultiAdapter inflateView = MultiAdapter.inflateView(from, viewGroup);
                    return new HeaderViewHolder(inflateView);
                }
                View inflate = from.inflate(R.layout.item_option, viewGroup, false);
                // The id is updated before each lookup, so the error names the view that was
                // actually missing.
                int i2 = R.id.primaryText;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.primaryText);
                if (textView != null) {
                    i2 = R.id.secondaryText;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.secondaryText);
                    if (textView2 != null) {
                        return new OptionViewHolder(this, new ItemOptionBinding((LinearLayout) inflate, textView, textView2));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile, viewGroup, false);
                int i3 = R.id.badge;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.badge);
                if (textView3 != null) {
                    i3 = R.id.caption;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.caption);
                    if (textView4 != null) {
                        i3 = R.id.heading;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate2, R.id.heading);
                        if (textView5 != null) {
                            return new ProfileViewHolder(this, new CardBinding((LinearLayout) inflate2, textView3, textView4, textView5));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
            case 2:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_episode, viewGroup, false);
                int i4 = R.id.episodeMeta;
                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate3, R.id.episodeMeta);
                if (textView6 != null) {
                    i4 = R.id.episodeTitle;
                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate3, R.id.episodeTitle);
                    if (textView7 != null) {
                        // Arguments follow the option row's order, so episodeMeta fills the
                        // primaryText slot and episodeTitle fills the secondaryText slot.
                        return new EpisodeViewHolder(this, new ItemOptionBinding((LinearLayout) inflate3, textView6, textView7));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate3.getResources().getResourceName(i4)));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
                if (viewType == 1) {
                    MultiAdapter inflateView2 = MultiAdapter.inflateView(from2, viewGroup);
                    return new SettingsHeaderViewHolder(inflateView2);
                }
                View inflate4 = from2.inflate(R.layout.item_account_action, viewGroup, false);
                int i5 = R.id.actionDetail;
                TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate4, R.id.actionDetail);
                if (textView8 != null) {
                    i5 = R.id.actionLabel;
                    TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate4, R.id.actionLabel);
                    if (textView9 != null) {
                        i5 = R.id.actionSubtitle;
                        TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate4, R.id.actionSubtitle);
                        if (textView10 != null) {
                            // These views fill the slots the profile card uses for badge, caption
                            // and heading. In the bind code, badge is therefore actionDetail,
                            // caption is actionLabel and heading is actionSubtitle.
                            return new SettingsActionViewHolder(this, new CardBinding((LinearLayout) inflate4, textView8, textView9, textView10));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate4.getResources().getResourceName(i5)));
        }
    }
}

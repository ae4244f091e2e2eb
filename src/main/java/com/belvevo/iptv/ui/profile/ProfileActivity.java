/*
 * Shows the session's profiles in a vertical list and lets the user pick one or log out. onCreate
 * binds the selector layout, wires a ContentAdapter whose row clicks call choose, and fills it
 * from the session, showing an empty-state message when there are no profiles. choose and the back
 * key each start a coroutine in the activity's lifecycle scope, and both share the loading flag:
 * while it is true, further picks and back presses are ignored. setLoading keeps the progress
 * bar's visibility in step with that flag.
 */
package com.belvevo.iptv.ui.profile;

import bindings.SelectorBinding;

import kotlin.jvm.internal.Intrinsics;

import support.CoroutineUtil;
import support.ScreenMethodReference;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevo.iptv.R;

import java.util.List;

import androidx.viewbinding.ViewBindings;

import app.base.ThemedActivity;

import actions.IndexedClickListener;

import app.player.control.ContentAdapter;

import model.Profile;

import app.profile.LogoutCoroutine;
import app.profile.ProfileSubmitCoroutine;

public final class ProfileActivity extends ThemedActivity {
    /**
     * Within this class, only setLoading writes loading, which is set true just before a submit or
     * logout coroutine starts.
     */
    public ContentAdapter adapter;
    public SelectorBinding binding;
    public boolean loading;

    @Override
    public final void onBackPressed() {
        // The back key is swallowed while a request runs. Otherwise it starts a logout instead of
        // calling the default back handling, so this method never finishes the activity directly.
        if (this.loading) {
            return;
        }
        setLoading(true);
        CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new LogoutCoroutine(this, null), 3);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_selector, null, false);
        // i tracks the id of the view being looked up, so the exception at the end names the first
        // view missing from the layout.
        int i = R.id.items_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.items_list);
        if (recyclerView != null) {
            i = R.id.loading_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.loading_bar);
            if (progressBar != null) {
                i = R.id.secondary_button;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.secondary_button);
                if (textView != null) {
                    i = R.id.empty_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.empty_text);
                    if (textView2 != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        SelectorBinding views = new SelectorBinding();
                        views.itemsList = recyclerView;
                        views.loadingBar = progressBar;
                        views.secondaryButton = textView;
                        views.emptyText = textView2;
                        this.binding = views;
                        setContentView(linearLayout);
                        // Row clicks are routed through a method reference to choose on this
                        // activity.
                        this.adapter = new ContentAdapter(new ScreenMethodReference(1, this, ProfileActivity.class, "choose", "choose(Lcom/belvevo/iptv/domain/Profile;)V", 0, 6), (byte) 0);
                        SelectorBinding selectorBinding = this.binding;
                        if (selectorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) selectorBinding.itemsList).setLayoutManager(new LinearLayoutManager(this));
                        SelectorBinding selectorBinding2 = this.binding;
                        if (selectorBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView recyclerView2 = (RecyclerView) selectorBinding2.itemsList;
                        ContentAdapter contentAdapter = this.adapter;
                        if (contentAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        recyclerView2.setAdapter(contentAdapter);
                        SelectorBinding selectorBinding3 = this.binding;
                        if (selectorBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) selectorBinding3.itemsList).setHasFixedSize(true);
                        SelectorBinding selectorBinding4 = this.binding;
                        if (selectorBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) selectorBinding4.secondaryButton).setOnClickListener(new IndexedClickListener(5, this));
                        List<Profile> profiles = getSession().getProfiles();
                        ContentAdapter contentAdapter2 = this.adapter;
                        if (contentAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        contentAdapter2.items = profiles;
                        contentAdapter2.notifyDataSetChanged();
                        // An empty profile list shows the empty-state message; otherwise the label
                        // keeps the state it has in the layout.
                        if (profiles.isEmpty()) {
                            setEmptyText(getString(R.string.selector_profiles_empty));
                            return;
                        }
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRootView() {
        SelectorBinding selectorBinding = this.binding;
        if (selectorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) selectorBinding.itemsList;
        // Returns the profile list as the root view, and throws if the binding has not been set
        // yet.
        Intrinsics.checkNotNullExpressionValue(recyclerView, "profileList");
        return recyclerView;
    }

    /** A profile row click: selects the profile (ProfileSubmitCoroutine) while loading shows. */
    public final void choose(Profile profile) {
        // Ignores a second pick while a submit or logout is still running, so only one coroutine
        // is started at a time.
        if (this.loading) {
            return;
        }
        setLoading(true);
        CoroutineUtil.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new ProfileSubmitCoroutine(this, profile, null), 3);
    }

    public final void setLoading(boolean loading) {
        // The flag is updated first, and the progress bar is shown for true and removed from
        // layout for false.
        this.loading = loading;
        SelectorBinding selectorBinding = this.binding;
        if (selectorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressBar) selectorBinding.loadingBar).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final void setEmptyText(String text) {
        SelectorBinding selectorBinding = this.binding;
        if (selectorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = (TextView) selectorBinding.emptyText;
        textView.setText(text == null ? "" : text);
        SelectorBinding selectorBinding2 = this.binding;
        if (selectorBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView2 = (TextView) selectorBinding2.emptyText;
        // 8 is View.GONE and 0 is View.VISIBLE, so a null text hides the label and any non-null
        // text, even an empty one, shows it.
        int i = 8;
        if (text != null) {
            i = 0;
        }
        textView2.setVisibility(i);
    }
}

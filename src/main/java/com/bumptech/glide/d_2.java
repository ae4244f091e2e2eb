package com.bumptech.glide;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevo.iptv.update.UpdateChecker;
import com.belvevo.iptv.update.UpdateChecker2;

import install.ApkInstaller;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import prefs.PreferenceStore;

import support.CoroutineUtil;

/** The app's own helpers that sit under this package name. */
public final class d_2 {
    public static <T> List<T> T(T element) {
        return Collections.singletonList(element);
    }

    /**
     * Starts the update check (UpdateChecker2) on the owner's lifecycle. With onlyWhenDue it runs
     * only when a day has passed since "update_checked_at"; showErrors toasts a failed check.
     */
    public static void l(Activity activity, LifecycleOwner owner, PreferenceStore store, boolean showErrors, boolean onlyWhenDue) {
        long checkedAt = store.preferences.getLong("update_checked_at", 0L);
        if (onlyWhenDue && System.currentTimeMillis() - checkedAt < 24L * 60 * 60 * 1000) {
            return;
        }
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
        UpdateChecker2 check = new UpdateChecker2(store, activity, showErrors, scope, new ApkInstaller(activity), new UpdateChecker(activity));
        Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (s, continuation) -> check.run(continuation);
        CoroutineUtil.launch$default(scope, null, block, 3);
    }

    /**
     * The catalog lists' focus move to the item at target: that item when it is laid out; when
     * it is not yet, the list scrolls to it and focus stays put. Leaving (left out of the first
     * grid column) or a target outside the list gives null, so the normal focus search moves on,
     * out of the list to the categories.
     */
    public static View b(RecyclerView.LayoutManager layout, View focused, int target, boolean leaving) {
        if (leaving || target < 0 || target >= layout.getItemCount()) {
            return null;
        }
        View view = layout.findViewByPosition(target);
        if (view == null) {
            layout.scrollToPosition(target);
            return focused;
        }
        return view;
    }
}

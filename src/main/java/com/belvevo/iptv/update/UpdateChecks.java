/*
 * start skips the check when it is throttled by the time of the last check. Otherwise it builds an
 * UpdatePrompt with a new ApkInstaller and UpdateChecker for the activity and launches its suspend
 * run on the owner's lifecycle scope. promptShowing is static state: UpdatePrompt sets it and
 * UpdatePromptDismissListener clears it.
 */
package com.belvevo.iptv.update;

import android.app.Activity;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import install.ApkInstaller;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import prefs.PreferenceStore;

import support.CoroutineUtil;

/** Starts the update check and remembers whether its prompt is showing. */
public final class UpdateChecks {
    /** True while the update prompt is showing, so a second check does not open another. */
    public static boolean promptShowing;

    /**
     * Starts the update check (UpdatePrompt) on the owner's lifecycle. With onlyWhenDue it runs
     * only when a day has passed since "update_checked_at"; showErrors toasts a failed check.
     */
    public static void start(Activity activity, LifecycleOwner owner, PreferenceStore store, boolean showErrors, boolean onlyWhenDue) {
        long checkedAt = store.preferences.getLong("update_checked_at", 0L);
        // The limit is 24 × 60 × 60 × 1000 = 86,400,000 ms. With no stored time the default 0
        // makes the check due.
        if (onlyWhenDue && System.currentTimeMillis() - checkedAt < 24L * 60 * 60 * 1000) {
            return;
        }
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
        UpdatePrompt check = new UpdatePrompt(store, activity, showErrors, scope, new ApkInstaller(activity), new UpdateChecker(activity));
        // The scope argument is ignored; the lambda only calls run with the continuation.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> block = (s, continuation) -> check.run(continuation);
        CoroutineUtil.launch(scope, null, block, 3);
    }
}

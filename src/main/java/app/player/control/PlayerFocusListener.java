/*
 * Watches focus changes across the player window and calls PlayerActivity.showControls whenever
 * focus moves while the info bar is visible. When the info bar is hidden, focus changes leave the
 * controls alone. Neither the old nor the new focused view is examined.
 */
package app.player.control;

import android.view.View;
import android.view.ViewTreeObserver;

import app.databinding.PlayerBinding;

import com.belvevo.iptv.ui.player.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final PlayerActivity activity;

    public PlayerFocusListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalFocusChangeListener
    public final void onGlobalFocusChanged(View view, View view2) {
        PlayerActivity playerActivity = this.activity;
        PlayerBinding playerBinding = playerActivity.binding;
        if (playerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view3 = playerBinding.infoBar;
        Intrinsics.checkNotNullExpressionValue(view3, "infoBar");
        // A focus change with the info bar not VISIBLE does nothing.
        if (view3.getVisibility() == View.VISIBLE) {
            playerActivity.showControls();
        }
    }
}

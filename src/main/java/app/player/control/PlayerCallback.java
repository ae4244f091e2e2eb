/*
 * Wraps one of five activity actions, chosen by kind, as a Kotlin Function0. Kinds 0 to 3 cast the
 * target to PlayerActivity and the default kind casts it to CatalogActivity, so a kind paired with
 * the wrong activity fails with ClassCastException. Kind 0 and the default kind return a Boolean;
 * the others change views and return Unit.
 */
package app.player.control;

import android.view.View;

import app.base.ThemedActivity;

import app.databinding.PlayerBinding;

import device.DeviceUtil;

import com.belvevo.iptv.ui.catalog.CatalogActivity;
import com.belvevo.iptv.ui.player.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerCallback implements Function0 {
    public final ThemedActivity target;
    public final int kind;

    public PlayerCallback(ThemedActivity themedActivity, int kind) {
        this.kind = kind;
        this.target = themedActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ThemedActivity themedActivity = this.target;
        switch (this.kind) {
            case 0:
                // True while no panel is showing.
                return Boolean.valueOf(!((PlayerActivity) themedActivity).isPanelShowing());
            case 1:
                PlayerActivity playerActivity = (PlayerActivity) themedActivity;
                // With no panel showing this toggles the controls: if the info bar is up, its
                // scheduled hide task is run now, and otherwise the controls are shown. With a
                // panel open, both panels are hidden and the controls are left alone.
                if (!playerActivity.isPanelShowing()) {
                    PlayerBinding playerBinding = playerActivity.binding;
                    if (playerBinding == null) {
                        // This call always throws while the lateinit binding is unset, so the
                        // throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (playerBinding.infoBar.getVisibility() == View.VISIBLE) {
                        PlayerBinding playerBinding2 = playerActivity.binding;
                        if (playerBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view = playerBinding2.infoBar;
                        PlayerTask playerTask = playerActivity.hideControlsTask;
                        // Removing the posted callback first stops the same hide task from running
                        // a second time later.
                        view.removeCallbacks(playerTask);
                        playerTask.run();
                    } else {
                        playerActivity.showControls();
                    }
                    return unit;
                }
                playerActivity.hideChannelPanel();
                playerActivity.hideOptionsPanel();
                return unit;
            case 2:
                PlayerBinding playerBinding3 = ((PlayerActivity) themedActivity).binding;
                if (playerBinding3 != null) {
                    playerBinding3.lockOverlay.setVisibility(View.GONE);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                PlayerActivity playerActivity2 = (PlayerActivity) themedActivity;
                PlayerBinding playerBinding4 = playerActivity2.binding;
                if (playerBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the info bar, progress row and debug panel. PlayerTask kind 6 runs this
                // after the controls bar slides out, or at once when the bar is already hidden.
                playerBinding4.infoBar.setVisibility(View.GONE);
                PlayerBinding playerBinding5 = playerActivity2.binding;
                if (playerBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding5.progressRow.setVisibility(View.GONE);
                PlayerBinding playerBinding6 = playerActivity2.binding;
                if (playerBinding6 != null) {
                    playerBinding6.debugPanel.setVisibility(View.GONE);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                CatalogActivity catalogActivity = (CatalogActivity) themedActivity;
                // Throws if the catalog binding is not yet set, then returns true only when the
                // device is not a television.
                if (catalogActivity.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return Boolean.valueOf(!DeviceUtil.isTelevision(catalogActivity));
        }
    }
}

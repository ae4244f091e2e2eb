/*
 * Links a SurfaceView's lifecycle to the activity's player. When the surface is created, it goes
 * to the player, and size changes pass the new width and height on. Both steps are skipped while
 * the activity has no player, and destroying the surface does nothing here.
 */
package app.catalog;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belvevo.iptv.ui.catalog.CatalogActivity;

import app.player.PlayerController;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    public final CatalogActivity activity;
    public final SurfaceView surfaceView;

    public PlayerSurfaceCallback(CatalogActivity catalogActivity, SurfaceView surfaceView) {
        this.activity = catalogActivity;
        this.surfaceView = surfaceView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The player is read from the activity on each callback, not kept, so each call reaches
        // whatever player the activity holds at that moment.
        PlayerController player = this.activity.player;
        if (player != null) {
            player.setWindowSize(width, height);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PlayerController player = this.activity.player;
        if (player != null) {
            player.setSurface(this.surfaceView);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }
}

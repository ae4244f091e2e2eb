/*
 * Forwards the video surface's lifecycle to the player controller. On creation the binding's video
 * SurfaceView is handed over, and on each change the new width and height are passed on. Both
 * steps need the activity's controller initialised, and creation also needs its binding, or they
 * throw. Destruction only checks its argument.
 */
package app.player.control;

import kotlin.jvm.internal.Intrinsics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belvevo.iptv.ui.player.PlayerActivity;
import databinding.ActivityPlayerBinding;
import app.player.PlayerController;

public final class SurfaceCallback implements SurfaceHolder.Callback {

    public final PlayerActivity activity;

    public SurfaceCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
        PlayerController playerController = this.activity.controller;
        if (playerController != null) {
            // Width and height are the surface's new size in pixels, as SurfaceHolder reports it.
            playerController.setWindowSize(width, height);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
        PlayerController playerController = this.activity.controller;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        ActivityPlayerBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SurfaceView surfaceView = binding.videoSurface;
        Intrinsics.checkNotNullExpressionValue(surfaceView, "videoSurface");
        // The SurfaceView itself is passed, not the holder this callback received.
        playerController.setSurface(surfaceView);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The controller is not told when the surface goes away.
        Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
    }
}

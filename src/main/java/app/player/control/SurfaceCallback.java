package app.player.control;

import M3.h_2;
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
        h_2.e(surfaceHolder, "holder");
        PlayerController playerController = this.activity.controller;
        if (playerController != null) {
            playerController.setWindowSize(width, height);
        } else {
            h_2.h("controller");
            throw null;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        h_2.e(surfaceHolder, "holder");
        PlayerController playerController = this.activity.controller;
        if (playerController == null) {
            h_2.h("controller");
            throw null;
        }
        ActivityPlayerBinding binding = this.activity.binding;
        if (binding == null) {
            h_2.h("binding");
            throw null;
        }
        SurfaceView surfaceView = binding.videoSurface;
        h_2.d(surfaceView, "videoSurface");
        playerController.setSurface(surfaceView);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        h_2.e(surfaceHolder, "holder");
    }
}

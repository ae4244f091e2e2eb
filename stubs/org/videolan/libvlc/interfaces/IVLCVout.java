// Stand-in for libVLC's video output (org.videolan.libvlc.interfaces.IVLCVout): the stand-in draws
// nothing, so these only take the view and its size.
package org.videolan.libvlc.interfaces;

import android.view.SurfaceView;

public interface IVLCVout {
    void setVideoView(SurfaceView view);

    void attachViews();

    void detachViews();

    void setWindowSize(int width, int height);
}

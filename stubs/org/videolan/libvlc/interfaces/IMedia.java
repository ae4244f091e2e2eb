// Stand-in for libVLC's media interface: only the video track description the app reads.
package org.videolan.libvlc.interfaces;

public interface IMedia {
    class VideoTrack {
        public String codec;
        public int width;
        public int height;
        public int frameRateNum;
        public int frameRateDen;
        public int sarNum;
        public int sarDen;
    }
}

// Stand-in for libVLC's LibVLC instance. The real one loads native libraries that exist only on
// Android devices (and ends a JVM that lacks them); this one loads nothing and holds the options.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    public final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.options = options;
    }

    /**
     * Does nothing here; libVLC's release gives up the native instance.
     */
    public void release() {
    }
}

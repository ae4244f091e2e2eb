// Stand-in for libVLC's Media: the URI and the ":option=value" options given to it.
package org.videolan.libvlc;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Media {
    public final Uri uri;
    public final List<String> options = new ArrayList<>();

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    /**
     * Ignored here; libVLC's Media sets its hardware decoding options from these flags.
     */
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
    }

    public void addOption(String option) {
        options.add(option);
    }

    /** The value of a ":name=value" option, or null. */
    String option(String name) {
        for (String o : options) {
            if (o.startsWith(":" + name + "=")) return o.substring(name.length() + 2);
        }
        return null;
    }

    public void release() {
    }
}

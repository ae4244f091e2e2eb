package s1;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

/**
 * Holds what one install run needs: executor a, callback b, target file d, and byte sequence c
 * chosen by API level.
 */
public final class a_2 {

    public b_2[] g;
    public byte[] h;
    public boolean f = false;
    public final Executor a;
    public final d_2 b;
    public final String e_2;
    public final File d;
    public final byte[] c;

    public a_2(AssetManager manager, Executor executor,
               d_2 callback,
               String packageName, File profileFile) {
        this.a   = executor;
        this.b   = callback;
        this.e_2 = packageName;
        this.d   = profileFile;

        // Pick the byte sequence that matches the running API level.
        int api = Build.VERSION.SDK_INT;
        byte[] selected = null;
        // API levels outside 24 to 34 leave c null.
        if (api >= 24 && api <= 34) {
            switch (api) {
                case 24:
                case 25: selected = e.h; break;
                case 26: selected = e.g; break;
                case 27: selected = e.f; break;
                case 28:
                case 29:
                case 30: selected = e.e; break;
                case 31:
                case 32:
                case 33:
                case 34: selected = e.d; break;
                default: break;
            }
        }
        c = selected;
    }

    /**
     * Returns null when the asset cannot be found; other IOExceptions propagate to the caller.
     */
    public final FileInputStream a(AssetManager manager,
                                   String assetName)
            throws IOException {
        try {
            return manager.openFd(assetName).createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            // Only a message mentioning "compressed" is reported through b.i(); null is returned
            // either way.
            if (msg != null && msg.contains("compressed")) {
                b.i();
            }
            return null;
        }
    }

    /** Delivers the result on the executor. */
    public final void b(int code, Serializable data) {
        // The result reaches the callback through executor a, not on the calling thread.
        k0.g_2 r = new k0.g_2(code, 1, this, data);
        a.execute(r);
    }
}

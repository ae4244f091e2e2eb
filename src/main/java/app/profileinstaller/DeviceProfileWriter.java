/*
 * Gathers the state of one profile install run and picks, from the running API level, which
 * profile byte sequence the device expects. Asset reads report a compressed profile through the
 * DiagnosticsCallback and return null. Results go to the callback as a ResultTask run on the
 * executor.
 */
package app.profileinstaller;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

import profileinstaller.DexProfileData;
import profileinstaller.ProfileVersion;
import profileinstaller.ResultTask;

/**
 * Holds what one install run needs: the executor, the callback, the target file and the byte
 * sequence chosen by API level.
 */
public final class DeviceProfileWriter {

    /**
     * These three are public and mutable and start as null, null and false. The final fields below
     * are fixed at construction.
     */
    public DexProfileData[] profile;
    public byte[] transcodedProfile;
    public boolean deviceSupportsAotProfile = false;
    public final Executor executor;
    public final DiagnosticsCallback diagnostics;
    public final String apkName;
    public final File currentProfile;
    public final byte[] desiredVersion;

    public DeviceProfileWriter(AssetManager manager, Executor executor,
               DiagnosticsCallback callback,
               String packageName, File profileFile) {
        this.executor       = executor;
        this.diagnostics    = callback;
        this.apkName        = packageName;
        this.currentProfile = profileFile;

        // Pick the byte sequence that matches the running API level.
        int api = Build.VERSION.SDK_INT;
        byte[] selected = null;
        // API levels outside 24 to 34 leave desiredVersion null.
        if (api >= 24 && api <= 34) {
            // Example: API 29 falls through cases 28 to 30 and gets V010_P, and API 33 falls
            // through to V015_S.
            switch (api) {
                case 24:
                case 25: selected = ProfileVersion.V001_N; break;
                case 26: selected = ProfileVersion.V005_O; break;
                case 27: selected = ProfileVersion.V009_O_MR1; break;
                case 28:
                case 29:
                case 30: selected = ProfileVersion.V010_P; break;
                case 31:
                case 32:
                case 33:
                case 34: selected = ProfileVersion.V015_S; break;
                default: break;
            }
        }
        desiredVersion = selected;
    }

    /**
     * Returns null when the asset cannot be found; other IOExceptions propagate to the caller.
     */
    public final FileInputStream openStreamFromAssets(AssetManager manager,
                                   String assetName)
            throws IOException {
        try {
            // AssetManager.openFd throws FileNotFoundException for an asset stored compressed in
            // the APK, which is why that exception is caught. The caller owns the returned stream
            // and must close it.
            return manager.openFd(assetName).createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            // Only a message mentioning "compressed" is reported through diagnostics; null is returned
            // either way.
            if (msg != null && msg.contains("compressed")) {
                diagnostics.onAssetCompressed();
            }
            return null;
        }
    }

    /** Delivers the result on the executor. */
    public final void result(int code, Serializable data) {
        // The result reaches the callback through the executor, not on the calling thread.
        ResultTask r = new ResultTask(code, 1, this, data);
        // result returns without waiting, and the executor decides the thread and order of
        // delivery.
        executor.execute(r);
    }
}

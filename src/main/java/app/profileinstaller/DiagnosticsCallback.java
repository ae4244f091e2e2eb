package app.profileinstaller;

import java.io.Serializable;

/**
 * Install callback; DeviceProfileWriter calls onAssetCompressed() just before returning null for a
 * compressed asset.
 */
public interface DiagnosticsCallback {
    /** Install outcome result code with optional data. */
    void onResultReceived(int code, Serializable data);

    /** Called when the profile asset is stored compressed. */
    void onAssetCompressed();
}

// Plain stand-in for the key status the unused app/drm value types name (a keyset library's KeyStatus).
package app.drm.status;

public enum DrmStatus {
    ENABLED,
    DISABLED,
    DESTROYED
}

/*
 * Value object pairing a key's status with its numeric id, type and prefix. The fields are final,
 * and equals, hashCode and toString all use the same four fields, so equal instances hash alike
 * and can serve as map keys.
 */
package app.drm;

import app.drm.status.DrmStatus;

import java.util.Objects;

public final class DrmKeyInfo {
    public final int keyId;
    public final String keyPrefix;
    public final String keyType;
    public final DrmStatus status;

    public DrmKeyInfo(DrmStatus drmStatus, int keyId, String keyType, String keyPrefix) {
        this.status = drmStatus;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof DrmKeyInfo)) {
            return false;
        }
        DrmKeyInfo drmKeyInfo = (DrmKeyInfo) obj;
        // Status is compared by reference, and the two strings with equals. This object's keyType
        // and keyPrefix must therefore be non-null, or this call throws NullPointerException.
        return this.status == drmKeyInfo.status && this.keyId == drmKeyInfo.keyId && this.keyType.equals(drmKeyInfo.keyType) && this.keyPrefix.equals(drmKeyInfo.keyPrefix);
    }

    public final int hashCode() {
        return Objects.hash(new Object[]{this.status, Integer.valueOf(this.keyId), this.keyType, this.keyPrefix});
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("(status=");
        sb.append(this.status);
        sb.append(", keyId=");
        sb.append(this.keyId);
        sb.append(", keyType='");
        sb.append(this.keyType);
        sb.append("', keyPrefix='");
        sb.append(this.keyPrefix);
        sb.append("')");
        return sb.toString();
    }
}

// Shrunk name of media3's MimeTypes: n = normalizeMimeType, handed on to the real class.
package h0;

import androidx.media3.common.MimeTypes;

public final class E_2 {
    public static String n(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }
}

package text;

import kotlin.text.StringsKt;

/**
 * The app's name for the stdlib's isBlank.
 */
public final class Strings {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}

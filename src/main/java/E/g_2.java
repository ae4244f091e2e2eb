package E;

import helpers.ModelHelpers;

/** The model and text helpers under the names the player and list rows call them by. */
public final class g_2 extends ModelHelpers {
    public static int m(int acc, int multiplier, String s) {
        return mixHash(acc, multiplier, s);
    }

    public static String p(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String r(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends value and suffix to the builder and returns the whole text (SectionItem.toString). */
    public static String s(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}

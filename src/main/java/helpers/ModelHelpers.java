/*
 * Static helpers only; they keep no state between calls.
 */
package helpers;

/** Small helpers the model classes' equals, hashCode and toString share. */
public class ModelHelpers {
    /** Folds a string's hash into a running hash: (acc + hash(s)) * multiplier, null hashing as 0. */
    public static int mixHash(int acc, int multiplier, String s) {
        return (acc + (s == null ? 0 : s.hashCode())) * multiplier;
    }

    /**
     * Appends value, then suffix, and returns the builder's whole text: a builder holding
     * "Item(id=" with 5 and ")" gives "Item(id=5)".
     */
    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}

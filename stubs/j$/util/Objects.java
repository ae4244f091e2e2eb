// Stand-in for the core-library-desugaring name of java.util.Objects: hands on to it.
package j$.util;

public final class Objects {
    public static int hash(Object... values) {
        return java.util.Objects.hash(values);
    }
}

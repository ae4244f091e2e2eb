// Shrunk name of androidx.lifecycle.LifecycleOwnerKt: e = getLifecycleScope, handed on to the real class.
package androidx.lifecycle;

public final class K_2 {
    public static LifecycleCoroutineScope e(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}

package support;

/** The screen-method reference under the name the profile and home screens use. */
public final class ReflectiveReference extends ScreenMethodReference {
    public ReflectiveReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }
}

package support;

/** The screen-method reference under the name the profile and home screens use. */
public final class ReflectiveReference extends U3.T_2 {
    public ReflectiveReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags, kind);
    }
}

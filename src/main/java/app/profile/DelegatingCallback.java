package app.profile;

/** PlayerActivity's PlayerCallbacks under the name it uses: s1.c_2. */
public final class DelegatingCallback extends s1.c_2 {
    public DelegatingCallback(int type, Object target) {
        super(type, target);
    }
}

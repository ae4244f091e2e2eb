// Plain stand-in for media3's Format, built from the n_2 builder stand-in.
package h0;

public final class o_2 {
    public final n_2 builder;

    public o_2(n_2 builder) {
        this.builder = builder;
    }
}

// Plain stand-in for media3's SeekMap.SeekPoints: the points either side of a seek target.
package I0;

public final class B_2 {
    public final D_2 first;
    public final D_2 second;

    public B_2(D_2 first, D_2 second) {
        this.first = first;
        this.second = second;
    }
}

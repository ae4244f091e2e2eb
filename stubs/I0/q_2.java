// Plain stand-in for media3's ExtractorOutput: x = seekMap.
package I0;

public interface q_2 {
    void x(C_2 seekMap);
}

// Plain stand-in for media3's ExtractorInput (no member is called on it here).
package I0;

public interface k_2 {
}

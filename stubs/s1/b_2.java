// Plain stand-in for the profile installer's DexProfileData (no member is used here).
package s1;

public final class b_2 {
}

// Plain stand-in for the profile installer's DexProfileData (package-private there; no member is used here).
package profileinstaller;

public final class DexProfileData {
}

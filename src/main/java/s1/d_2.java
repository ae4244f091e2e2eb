package s1;

import java.io.Serializable;

/**
 * Install callback; a_2 calls i() just before returning null for a compressed asset.
 */
public interface d_2 {
    /** Install outcome result code with optional data. */
    void h(int code, Serializable data);

    /** Called when the profile asset is stored compressed. */
    void i();
}

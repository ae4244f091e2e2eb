package com.bumptech.glide;

import java.util.Collections;
import java.util.List;

/** The app's own helpers that sit under this package name. */
public final class d_2 {
    public static <T> List<T> T(T element) {
        return Collections.singletonList(element);
    }
}

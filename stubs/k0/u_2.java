// Shrunk name of media3's Util: T = scaleLargeValue, k = constrainValue, handed on to the real class.
package k0;

import androidx.media3.common.util.Util;

import java.math.RoundingMode;

public final class u_2 {
    public static long T(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    public static long k(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }
}

/*
 * Static checks on the running device: whether it acts as a TV, a manufacturer-and-model string,
 * and memory-based low-end and high-end tests. Each call reads system services or Build fields
 * again; nothing is cached.
 */
package device;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** What kind of device the app runs on. */
public class DeviceUtil {
    /** ANDROID_ID values that many devices share, so they cannot identify one install. */
    public static final Set<String> BLOCKED_IDS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
        "9774d56d682e549c", "0000000000000000", "unknown")));

    public static boolean isTelevision(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        // && binds before ||: the leanback feature alone is enough, while the television feature
        // counts only on a device without a touchscreen.
        return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
            || !pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) && pm.hasSystemFeature("android.hardware.type.television");
    }

    public static String getModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean isLowEndDevice(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager gives false. The memory class is the per-app heap limit in MB,
        // so 128 or less counts as low-end.
        return am != null && (am.isLowRamDevice() || am.getMemoryClass() <= 128);
    }

    public static boolean isHighEndDevice(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Needs a heap class of at least 256 MB and four or more cores. A class from 129 to 255 is
        // neither low-end nor high-end.
        return am != null && !am.isLowRamDevice() && am.getMemoryClass() >= 256
            && Runtime.getRuntime().availableProcessors() >= 4;
    }
}

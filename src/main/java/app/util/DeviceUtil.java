package app.util;

/** The device checks under the name the player callbacks use. */
public final class DeviceUtil extends device.DeviceUtil {
}

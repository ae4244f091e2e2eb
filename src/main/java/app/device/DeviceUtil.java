package app.device;

/** The device checks under the name the player engine uses. */
public final class DeviceUtil extends device.DeviceUtil {
}

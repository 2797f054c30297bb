/*
 * Computes once, at class initialization, whether the device manufacturer and model match fixed
 * strings.
 */
package unnamed;

public final class FireTvDetector {
    public static final boolean isFireTv = ("Amazon".equals(DeviceInfo.manufacturer) && ("AFTM".equals(DeviceInfo.model) || "AFTB".equals(DeviceInfo.model)));
}

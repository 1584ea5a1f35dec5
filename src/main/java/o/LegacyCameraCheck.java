/*
 * Quirk type whose static check reports whether a camera's hardware level is LEGACY; a missing
 * level counts as not legacy.
 */
package o;

import android.hardware.camera2.CameraCharacteristics;

public class LegacyCameraCheck implements Quirk {

    public static boolean isLegacyDevice(CameraCharacteristicsWrapper characteristics) {
        Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return hardwareLevel != null && hardwareLevel.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}

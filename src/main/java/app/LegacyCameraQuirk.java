/*
 * Reports whether a camera's characteristics declare the legacy hardware support level.
 */
package app;

import android.hardware.camera2.CameraCharacteristics;

import o.CameraCharacteristicsWrapper;
import o.Quirk;

public class LegacyCameraQuirk implements Quirk {
    public static boolean isLegacy(CameraCharacteristicsWrapper characteristics) {
        Integer num = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A missing hardware level counts as not legacy.
        return num != null && num.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}

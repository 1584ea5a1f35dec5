/*
 * Passes camera2 CameraCharacteristics unchanged to CameraCharacteristicsWrapper and adds no
 * behavior of its own.
 */
package o;

import android.hardware.camera2.CameraCharacteristics;

public class CameraCharacteristicsHolder extends CameraCharacteristicsWrapper {

    CameraCharacteristicsHolder(final CameraCharacteristics camera) {
        super(camera);
    }
}

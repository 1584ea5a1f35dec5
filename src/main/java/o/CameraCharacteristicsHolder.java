package o;

import android.hardware.camera2.CameraCharacteristics;

/**
 * This adds nothing to the wrapper and only passes the characteristics through.
 */
class CameraCharacteristicsHolder extends CameraCharacteristicsWrapper {

    CameraCharacteristicsHolder(final CameraCharacteristics camera) {
        super(camera);
    }
}

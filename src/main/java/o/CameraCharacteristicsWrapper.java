package o;

import android.hardware.camera2.CameraCharacteristics;

/** A camera's characteristics, read through one place (the camera quirks and the camera manager read them). */
public class CameraCharacteristicsWrapper {
    private final CameraCharacteristics characteristics;

    public CameraCharacteristicsWrapper(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public static CameraCharacteristicsWrapper wrap(CameraCharacteristics characteristics) {
        return new CameraCharacteristicsWrapper(characteristics);
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}

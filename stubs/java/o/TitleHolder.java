/*
 * CameraX's use case under the name o.SemanticsWrapper gives it (CameraX is not served): what a
 * failed capture session asks to set its pipeline up again for the camera, config and resolution.
 */
package o;

import android.util.Size;

public interface TitleHolder {
    void update(String cameraId, SavedState config, Size resolution);
}

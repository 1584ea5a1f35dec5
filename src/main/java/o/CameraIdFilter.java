/*
 * Narrows a camera list to the entries whose internal camera id equals the id given at
 * construction, keeping input order, and always reports the shared default filter key.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class CameraIdFilter implements CameraSelectionFilter {
    public int cameraId;

    public CameraIdFilter(int i) {
        this.cameraId = i;
    }

    @Override
    public final List<CameraDetails> filter(List<CameraDetails> list) {
        CameraIdFilter cameraIdFilter = this;
        ArrayList arrayList = new ArrayList();
        for (CameraDetails cameraDetails : list) {
            // Every entry must be InternalCameraDetails; one entry of another kind aborts the
            // whole call with IllegalArgumentException, even after matches were found.
            if (cameraDetails instanceof InternalCameraDetails) {
                Number cameraIdInteger = ((InternalCameraDetails) cameraDetails).getCameraId();
                // A null id never matches, whatever cameraId is.
                if (cameraIdInteger != null && cameraIdInteger.intValue() == cameraIdFilter.cameraId) {
                    arrayList.add(cameraDetails);
                }
            } else {
                throw new IllegalArgumentException("The camera info doesn't contain internal implementation.");
            }
        }
        return arrayList;
    }

    @Override
    public final FilterKey key() {
        return CameraSelectionFilter.DEFAULT_KEY;
    }
}

/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) internal side of an annotation, as the project's copies of its
 * annotation classes call it: the property map, the attached resource, the preparation of a copy, the sync
 * to a native annotation (none is attached); points set without that sync (property 103).
 */
package o;

import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.q1;

import android.graphics.PointF;

import java.util.List;

public class InternalAnnotation {
    private final q1 properties;
    private a0 resource;
    private boolean preparedForCopy;

    public InternalAnnotation(q1 properties) {
        this.properties = properties;
    }

    public q1 getProperties() {
        return properties;
    }

    public void setAnnotationResource(a0 resource) {
        this.resource = resource;
    }

    public a0 getAnnotationResource() {
        return resource;
    }

    /** A copy is detached from the original: it keeps no resource of it. */
    public void prepareForCopy() {
        preparedForCopy = true;
        resource = null;
    }

    public boolean isPreparedForCopy() {
        return preparedForCopy;
    }

    /** Pushes the properties to the native annotation: no native document is open with the stand-in, so none is attached. */
    public boolean synchronizeToNativeObjectIfAttached(boolean updateBounds, boolean notify) {
        return false;
    }

    public boolean synchronizeToNativeObjectIfAttached() {
        return false;
    }

    public void setPointsWithoutCoreSync(List<PointF> points) {
        properties.a(103, points);
    }
}

/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation, under the name o/AnnotationNode gives the one it
 * stands for: its id; as o/SearchResultHandler reads one found by a search (o.Annotation): its property map (key 0:
 * its id, key 1: its page, key 2: its type, key 3: its text, key 9: its bounds) and the document it is attached to.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.q1;

public class PdfAnnotation {
    public final int id;
    public final q1 properties;

    public PdfAnnotation(int id) {
        this.id = id;
        this.properties = new q1();
        properties.a(0, id);
    }

    protected PdfAnnotation(q1 properties) {
        this.properties = properties;
        this.id = properties.a(0, Integer.MIN_VALUE);
    }

    public AnnotationType annotationType() {
        return properties.a(2, AnnotationType.class);
    }

    public String getContents() {
        return properties.a(3, String.class);
    }

    /** Its bounds, into outRect when one is given. */
    public RectF getBoundingBox(RectF outRect) {
        RectF result = outRect != null ? outRect : new RectF();
        RectF bounds = properties.a(9, RectF.class);
        if (bounds != null) {
            result.set(bounds);
        }
        return result;
    }

    /** The document it is on: none for the stand-in's annotations, which no document holds. */
    public ld getInternalDocument() {
        return null;
    }

    public boolean isAttached() {
        return getInternalDocument() != null;
    }

    /** Its type (o/AnnotationEditingToolbar), as annotationType() reads it. */
    public AnnotationType getType() {
        return annotationType();
    }

    /** Whether it carries the flag (property 4103, its set of flags). */
    public boolean hasFlag(com.pspdfkit.annotations.AnnotationFlags flag) {
        java.util.Set<?> flags = properties.a(4103, java.util.Set.class);
        return flags != null && flags.contains(flag);
    }

    /** Whether it is locked (the LOCKED flag). */
    public boolean isLocked() {
        return hasFlag(com.pspdfkit.annotations.AnnotationFlags.LOCKED);
    }

    /** Its property map, under the name o/AnnotationEditingToolbar reads values from it. */
    public q1 getValidatorCheck() {
        return properties;
    }

    /** Its property map, under the name o/AnnotationEditingToolbar asks it for instant comments. */
    public q1 getInternalState() {
        return properties;
    }
}

/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation manager, as o/AnnotationListenerRegistry
 * names it, with its annotation-updated listener; declared nowhere in the first commit, and no file calls a
 * member of either.
 */
package o;

public interface AnnotationManager {
    interface OnAnnotationUpdatedListener {
    }
}

/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) outline and annotation list callbacks, under the
 * name o/AnnotationNavigator implements.
 */
package o;

public interface NavigationCallbacks {
    interface OnActionListener {
        void onAction(ActionRequest request);
    }

    interface OnAnnotationListener {
        void onAnnotationSelected(PageAnnotation annotation);
    }
}

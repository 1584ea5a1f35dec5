/*
 * Stand-in: an outline entry's action request in the PDF renderer (PSPDFKit, not served), under the
 * name o/AnnotationNavigator gives it: the action, if any.
 */
package o;

public class ActionRequest {
    public final BaseAction action;

    public ActionRequest(BaseAction action) {
        this.action = action;
    }
}

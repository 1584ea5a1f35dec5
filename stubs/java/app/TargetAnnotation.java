/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation as app/HideAction resolves its targets to: an
 * annotation with its id.
 */
package app;

public class TargetAnnotation {
    public final int id;

    public TargetAnnotation(int id) {
        this.id = id;
    }
}

/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) form element as app/HideAction matches it: its field's name
 * and qualified name, its own, and the widget annotation it stands on.
 */
package app;

public class FormElement {
    public static class FormField {
        public final String name;
        public final String qualifiedName;

        public FormField(String name, String qualifiedName) {
            this.name = name;
            this.qualifiedName = qualifiedName;
        }
    }

    private final FormField formField;
    private final String name;
    private final String qualifiedName;
    public final TargetAnnotation annotation;

    public FormElement(FormField formField, String name, String qualifiedName, TargetAnnotation annotation) {
        this.formField = formField;
        this.name = name;
        this.qualifiedName = qualifiedName;
        this.annotation = annotation;
    }

    public FormField getFormField() {
        return formField;
    }

    public String getName() {
        return name;
    }

    public String getQualifiedName() {
        return qualifiedName;
    }
}

/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) open document as app/HideAction reads it: its form elements
 * and its annotations by id (the renderer does not parse a file here; they are what the document is given).
 */
package app;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Document {
    public static class FormProvider {
        private final List<FormElement> formElements = new ArrayList<>();

        public List<FormElement> getFormElements() {
            return formElements;
        }
    }

    public static class AnnotationProvider {
        private final Map<Integer, TargetAnnotation> annotations = new LinkedHashMap<>();

        public void add(TargetAnnotation annotation) {
            annotations.put(annotation.id, annotation);
        }

        public List<TargetAnnotation> getAnnotations(Collection<Integer> ids) {
            List<TargetAnnotation> found = new ArrayList<>();
            for (Integer id : ids) {
                TargetAnnotation annotation = annotations.get(id);
                if (annotation != null) {
                    found.add(annotation);
                }
            }
            return found;
        }
    }

    private final FormProvider formProvider = new FormProvider();
    private final AnnotationProvider annotationProvider = new AnnotationProvider();

    public FormProvider getFormProvider() {
        return formProvider;
    }

    public AnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }
}

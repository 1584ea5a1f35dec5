/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) open document, under the name o/AnnotationNode gives it: its
 * annotations, found by id (the renderer does not parse a file here; they are the ones the document is given).
 */
package o;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class DocumentContext {
    public static class AnnotationProvider {
        private final Map<Integer, PdfAnnotation> annotations = new LinkedHashMap<>();

        public void add(PdfAnnotation annotation) {
            annotations.put(annotation.id, annotation);
        }

        public Observable<List<PdfAnnotation>> getAnnotationsAsync(List<Integer> ids) {
            return Observable.fromCallable(() -> {
                List<PdfAnnotation> found = new ArrayList<>();
                for (Integer id : ids) {
                    PdfAnnotation annotation = annotations.get(id);
                    if (annotation != null) {
                        found.add(annotation);
                    }
                }
                return found;
            });
        }
    }

    private final AnnotationProvider annotationProvider = new AnnotationProvider();

    public AnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }
}

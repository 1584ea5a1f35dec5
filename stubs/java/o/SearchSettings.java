/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) search options, under the name o/DocumentSearchConfig builds
 * them from a builder's defaults: compare options, a further option handed on, the preview length around a hit, the
 * result limit (0: none), whether annotations are searched, and which annotation types.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;

import java.util.EnumSet;
import java.util.Set;

public class SearchSettings {
    public static class Builder {
        public final Set<String> searchOptions = new java.util.HashSet<>();
        public final Object itemReceiver = null;
        public final int previewLength = 40;
        public final int resultLimit = 0;
        public final EnumSet<AnnotationType> annotationTypes = EnumSet.noneOf(AnnotationType.class);
    }

    public final Set<String> searchOptions;
    public final Object itemReceiver;
    public final int previewLength;
    public final int resultLimit;
    public final boolean searchAnnotations;
    public final EnumSet<AnnotationType> annotationTypes;

    public SearchSettings(Set<String> searchOptions, Object itemReceiver, int previewLength, int resultLimit,
                          boolean searchAnnotations, EnumSet<AnnotationType> annotationTypes) {
        this.searchOptions = searchOptions;
        this.itemReceiver = itemReceiver;
        this.previewLength = previewLength;
        this.resultLimit = resultLimit;
        this.searchAnnotations = searchAnnotations;
        this.annotationTypes = annotationTypes;
    }
}

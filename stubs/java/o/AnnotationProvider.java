/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): adds annotations to a page's thumbnail in
 * o/ThumbnailGridAdapter (its annotationProviders).
 */
package o;

import com.pspdfkit.internal.ld;

import java.util.List;

public interface AnnotationProvider {
    List getAnnotations(ld document, int pageIndex);
}

/*
 * Stand-in: PSPDFKit's annotation (the PDF renderer, not served) under the name o/AnnotationNavigator
 * and the document listeners give it: its properties (key 1: its page), as o/AnnotationNavigator reads them.
 */
package o;

import com.pspdfkit.internal.q1;

public class PageAnnotation {
    public final q1 pageIndex = new q1();
}

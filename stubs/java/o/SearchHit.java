/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the text a search matched, as o/SearchResultHandler makes
 * it: the text, its page, its range in the page's (or annotation's) text, the rectangles it covers and the
 * annotation it is in, if any; create reads it from the page's text.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.ld;

import java.util.Collections;
import java.util.List;

public class SearchHit {
    public final String text;
    public final int pageIndex;
    public final Range range;
    public final List<RectF> rects;
    public final PdfAnnotation annotation;

    public SearchHit(String text, int pageIndex, Range range, List<RectF> rects, PdfAnnotation annotation) {
        this.text = text;
        this.pageIndex = pageIndex;
        this.range = range;
        this.rects = rects;
        this.annotation = annotation;
    }

    /** The hit in a page's text: the range's part of the text that the document has on that page. */
    public static SearchHit create(ld document, int pageIndex, Range range) {
        String pageText = document.a(document.a(pageIndex, Collections.emptyList(), false));
        int end = Math.min(pageText.length(), range.getEndPosition());
        int start = Math.min(range.startPosition, end);
        return new SearchHit(pageText.substring(start, end), pageIndex, range, Collections.emptyList(), null);
    }
}

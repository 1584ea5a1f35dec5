/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): one match of a document search, as
 * o/SearchListenerAdapter names it and o/SearchResultHandler makes it: its page, the matched text, the preview
 * around it (when previews are made) and the annotation it was found in, if any.
 */
package o;

import com.pspdfkit.datastructures.Range;

public class SearchMatch {
    public final int pageIndex;
    public final SearchHit hit;
    public final Preview preview;
    public final PdfAnnotation annotation;

    public SearchMatch(int pageIndex, SearchHit hit, Preview preview, PdfAnnotation annotation) {
        this.pageIndex = pageIndex;
        this.hit = hit;
        this.preview = preview;
        this.annotation = annotation;
    }

    /** The text around a match and where the match lies in it. */
    public static final class Preview {
        public final String text;
        public final Range rangeInText;

        public Preview(String text, Range rangeInText) {
            this.text = text;
            this.rangeInText = rangeInText;
        }
    }
}

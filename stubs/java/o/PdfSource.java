/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) document source, under the name o/DocumentLoader gives it:
 * the file a document is opened from.
 */
package o;

import java.io.File;

public class PdfSource {
    public final File file;

    public PdfSource(File file) {
        this.file = file;
    }
}

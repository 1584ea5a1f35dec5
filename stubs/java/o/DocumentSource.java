/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) source of a document, under the name o/SignatureValidationTask
 * gives it: the file it was opened from (internal.l9 reads its length).
 */
package o;

import java.io.File;

public class DocumentSource {
    public final File file;

    public DocumentSource(File file) {
        this.file = file;
    }
}

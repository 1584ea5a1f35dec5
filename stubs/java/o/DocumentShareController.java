/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the document sharing controller that the
 * sharing listeners (o/ShareErrorListener, ...) tell how a document's export ended; only the members
 * they call. Nothing here exports or shares a document.
 */
package o;

import android.net.Uri;

public interface DocumentShareController {
    void onSharingError();

    void onSharingFinished(Uri sharedFileUri);
}

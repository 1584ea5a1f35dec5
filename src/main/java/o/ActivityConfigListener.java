/*
 * Callback contract for document-event listeners that also receive activity title requests and
 * user interface visibility changes.
 */
package o;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

public interface ActivityConfigListener extends DocumentEventListener {
    void onSetActivityTitle(PdfActivityConfiguration pdfActivityConfiguration, LoadedDocument pdfDocument);

    void onUserInterfaceVisibilityChanged(boolean z);
}

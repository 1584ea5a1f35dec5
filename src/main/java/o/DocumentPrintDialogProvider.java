/*
 * Single-method provider that supplies the dialog used to print a document.
 */
package o;

import com.pspdfkit.ui.dialog.BaseDocumentPrintDialog;

public interface DocumentPrintDialogProvider {

    BaseDocumentPrintDialog getPrintDialog();
}

/*
 * Single-method provider that supplies the dialog used to share a document.
 */
package o;

import com.pspdfkit.ui.dialog.BaseDocumentSharingDialog;

public interface DocumentSharingDialogProvider {

    BaseDocumentSharingDialog getSharingDialog();
}

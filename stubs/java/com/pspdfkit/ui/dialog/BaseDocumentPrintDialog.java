package com.pspdfkit.ui.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for PSPDFKit's document print dialog (the PDF renderer; no registry serves it): the type
 * a print-dialog provider hands out. It offers no print options.
 */
public class BaseDocumentPrintDialog extends DialogFragment {
}

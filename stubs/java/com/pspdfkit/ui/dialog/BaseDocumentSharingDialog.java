package com.pspdfkit.ui.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for PSPDFKit's document sharing dialog (the PDF renderer; no registry serves it): the
 * type a sharing-dialog provider hands out. It offers no sharing options.
 */
public class BaseDocumentSharingDialog extends DialogFragment {
}

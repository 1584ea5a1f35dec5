package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for PSPDFKit's PdfFragment (the PDF renderer; no registry serves it): the fragment a
 * document is shown in. It keeps the document's URI and shows nothing: no page is rendered.
 */
public class PdfFragment extends Fragment {
    private static final String DOCUMENT_URI = "document_uri";

    public static PdfFragment newInstance(Uri documentUri) {
        PdfFragment fragment = new PdfFragment();
        Bundle args = new Bundle();
        args.putParcelable(DOCUMENT_URI, documentUri);
        fragment.setArguments(args);
        return fragment;
    }

    public Uri getDocumentUri() {
        Bundle args = getArguments();
        return args == null ? null : args.getParcelable(DOCUMENT_URI);
    }
}

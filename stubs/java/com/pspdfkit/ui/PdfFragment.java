package com.pspdfkit.ui;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for PSPDFKit's PdfFragment (the PDF renderer; no registry serves it): the fragment a
 * document is shown in. It shows nothing: no page is rendered.
 */
public class PdfFragment extends Fragment {
}

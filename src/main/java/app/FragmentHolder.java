package app;

import com.pspdfkit.ui.PdfFragment;

import o.BatchFileDataWriter;

/**
 * Gives access to a PdfFragment on top of the BatchFileDataWriter contract it extends.
 */
public interface FragmentHolder extends BatchFileDataWriter {
    PdfFragment getFragment();
}

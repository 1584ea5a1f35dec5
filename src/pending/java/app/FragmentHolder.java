package app;

import com.pspdfkit.ui.PdfFragment;

public interface FragmentHolder extends BatchFileDataWriter {
    PdfFragment getFragment();
}

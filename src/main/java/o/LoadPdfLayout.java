package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the PDF loading dialog (layout fragment_load_pdf), around its progress bar.
 */
public class LoadPdfLayout extends FrameLayout {
    public LoadPdfLayout(Context context) {
        super(context);
    }

    public LoadPdfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

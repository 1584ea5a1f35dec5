/*
 * Stand-in for PSPDFKit's font picker inspector view (the PDF renderer, not served), under the
 * names app/FontPickerClickListener and o/FontSelectionListener call: IconCompatParcelizer(animate)
 * opens its font list; `write` is its font listener's type. No font is listed.
 */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.FrameLayout;

public class FontPickerInspectorView extends FrameLayout {
    public interface write {
    }

    public boolean listOpen;

    public FontPickerInspectorView(Context context) {
        super(context);
    }

    public void IconCompatParcelizer(boolean animate) {
        listOpen = true;
    }
}

/*
 * Stand-in for PSPDFKit's text input inspector view (the PDF renderer, not served): only its text
 * field, under the name o/TextInputFocusRunnable reads (`write`).
 */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

public class TextInputInspectorView extends FrameLayout {
    public final EditText write;

    public TextInputInspectorView(Context context) {
        super(context);
        write = new EditText(context);
        addView(write);
    }
}

/*
 * Gives keyboard focus to the write view of the TextInputInspectorView passed in at construction.
 */
package o;

import com.pspdfkit.ui.inspector.views.TextInputInspectorView;

public final class TextInputFocusRunnable implements Runnable {
    private TextInputInspectorView inspectorView;

    @Override
    public final void run() {
        inspectorView.write.requestFocus();
    }

    public TextInputFocusRunnable(TextInputInspectorView textInputInspectorView) {
        this.inspectorView = textInputInspectorView;
    }
}

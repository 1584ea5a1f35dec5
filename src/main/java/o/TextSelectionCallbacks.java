/*
 * Groups two listener interfaces for text selection: one for changes of the selection, one for
 * entering and leaving selection mode.
 */
package o;

import com.pspdfkit.datastructures.TextSelection;

public interface TextSelectionCallbacks {

    public interface SelectionChangeListener {
        void onAfterTextSelectionChange(TextSelection textSelection, TextSelection otherTextSelection);

        /**
         * Called before a change with two selections, and returns a boolean to its caller.
         */
        boolean onBeforeTextSelectionChange(TextSelection textSelection, TextSelection otherTextSelection);
    }

    public interface SelectionModeListener {
        void onEnterTextSelectionMode(DocumentHandle documentHandle);

        void onExitTextSelectionMode(DocumentHandle documentHandle);
    }
}

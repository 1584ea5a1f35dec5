/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's undo history of annotation edits, as
 * PdfFragment.getUndoManager() gives it to o/AnnotationCreationToolbar and o/AnnotationEditingToolbar (whose listener
 * is o.OnUndoHistoryChangeListener). The renderer that records edits is not
 * rebuilt, so the history stays empty: there is nothing to undo or redo.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public class UndoHistory {
    private final List<UndoHistoryListener> listeners = new ArrayList<>();
    private final List<OnUndoHistoryChangeListener> changeListeners = new ArrayList<>();

    public boolean canUndo() {
        return false;
    }

    public boolean canRedo() {
        return false;
    }

    public void undo() {
        throw new IllegalStateException("Nothing to undo.");
    }

    public void redo() {
        throw new IllegalStateException("Nothing to redo.");
    }

    public void addOnUndoHistoryChangeListener(UndoHistoryListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnUndoHistoryChangeListener(UndoHistoryListener listener) {
        listeners.remove(listener);
    }

    public void addOnUndoHistoryChangeListener(OnUndoHistoryChangeListener listener) {
        if (!changeListeners.contains(listener)) changeListeners.add(listener);
    }

    public void removeOnUndoHistoryChangeListener(OnUndoHistoryChangeListener listener) {
        changeListeners.remove(listener);
    }
}

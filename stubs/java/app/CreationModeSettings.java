/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation manager's creation-mode settings side, as
 * app/OverlayTextPreviewView uses it: listeners that hear of each change of the creation settings.
 */
package app;

import java.util.ArrayList;
import java.util.List;

public class CreationModeSettings {
    public interface ChangeListener {
        void onAnnotationCreationModeSettingsChange(AnnotationCreationController controller);
    }

    private final List<ChangeListener> listeners = new ArrayList<>();

    public void addOnAnnotationCreationModeSettingsChangeListener(ChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnAnnotationCreationModeSettingsChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener that the controller's settings changed. */
    public void notifyChanged(AnnotationCreationController controller) {
        for (ChangeListener listener : new ArrayList<>(listeners)) {
            listener.onAnnotationCreationModeSettingsChange(controller);
        }
    }
}

/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation manager's creation-mode side, as
 * o/AnnotationInspectorController uses it: listeners told when the mode is entered, changed or left.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public class CreationModeCallbacks {
    public interface Listener {
        void onEnterAnnotationCreationMode(CreationModeController controller);

        void onExitAnnotationCreationMode(CreationModeController controller);

        void onChangeAnnotationCreationMode(CreationModeController controller);
    }

    public final List<Listener> listeners = new ArrayList<>();

    public void addOnAnnotationCreationModeChangeListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnAnnotationCreationModeChangeListener(Listener listener) {
        listeners.remove(listener);
    }
}

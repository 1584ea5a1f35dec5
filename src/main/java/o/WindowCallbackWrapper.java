package o;

import android.widget.ArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list with a dialog (declared nowhere in the first commit; written from its callers
 * ConfirmClickListener, WrapperClickListener and clearAdapter): its adapter shows the entries kept
 * under a key, and its dialogs' clicks go to its listener, a confirmation with the dialog's message.
 */
public class WindowCallbackWrapper {

    public interface DialogListener {
        void onConfirmed(String message);

        void onDialogClick();
    }

    private final Map<String, List<String>> entries = new HashMap<>();
    private final DialogListener listener;
    private ArrayAdapter<String> adapter;

    public WindowCallbackWrapper(DialogListener listener) {
        this.listener = listener;
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
    }

    public void setEntries(String key, List<String> values) {
        entries.put(key, values);
    }

    public static void onDialogConfirmed(WindowCallbackWrapper owner, String message) {
        owner.listener.onConfirmed(message);
    }

    public static void handleDialogClick(WindowCallbackWrapper wrapper) {
        wrapper.listener.onDialogClick();
    }

    public static ArrayAdapter<String> getAdapter(WindowCallbackWrapper wrapper) {
        return wrapper.adapter;
    }

    /** Adds the entries kept under {@code key} to the adapter (none without an adapter or entries). */
    public static void populate(WindowCallbackWrapper wrapper, String key) {
        List<String> values = wrapper.entries.get(key);
        if (wrapper.adapter != null && values != null) {
            wrapper.adapter.addAll(values);
        }
    }
}

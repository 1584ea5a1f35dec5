/*
 * Stand-in: PSPDFKit's property inspector coordinator (the PDF renderer, not served) under the name
 * o/InspectorFocusListener gives it: the layout that shows one inspector at a time (`current`) and
 * tells its callback (`a(visible)`).
 */
package o;

import android.content.Context;
import android.widget.FrameLayout;

import com.pspdfkit.ui.inspector.PropertyInspector;

public class InspectorController extends FrameLayout {
    public interface Callback {
        void a(boolean visible);
    }

    public PropertyInspector current;
    public Callback callback;

    public InspectorController(Context context) {
        super(context);
    }
}

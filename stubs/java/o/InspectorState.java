/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the view that hosts a property inspector, under
 * the name o/DataReader gives it: its inspector (none until one is shown) and the listener told whether
 * the soft keyboard shows.
 */
package o;

import android.content.Context;
import android.widget.FrameLayout;

import com.pspdfkit.internal.ce;
import com.pspdfkit.ui.inspector.PropertyInspector;

public class InspectorState extends FrameLayout {
    public PropertyInspector propertyInspector;
    public ce.e listener;

    public InspectorState(Context context, ce.e listener) {
        super(context);
        this.listener = listener;
    }
}

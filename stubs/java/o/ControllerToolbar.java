/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's contextual toolbar, bound to a controller of type T,
 * under the name o/EditingToolbar extends. o/ToolbarHandleConsumer reaches its private layout refresh through
 * the compiler-made accessor access$5100; the stand-in lays out no menu items, so a refresh asks for a new layout.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class ControllerToolbar<T> extends FrameLayout implements ToolbarHandle {
    public ControllerToolbar(Context context) {
        super(context);
    }

    public ControllerToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControllerToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void refreshLayout() {
        requestLayout();
    }

    static void access$5100(ToolbarHandle toolbar) {
        ((ControllerToolbar<?>) toolbar).refreshLayout();
    }
}

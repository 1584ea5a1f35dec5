package app;

import android.view.MotionEvent;
import android.view.View;

/** Under a modal inspector: a touch outside the sheet hides the inspector and goes no further. */
final class ModalTouchListener implements View.OnTouchListener {
    private final InspectorCoordinatorLayout layout;

    ModalTouchListener(InspectorCoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            layout.hideInspector(true);
        }
        return true;
    }
}

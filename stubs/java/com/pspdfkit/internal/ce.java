/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) keyboard helper under the name
 * o/FocusAwareView calls: a(context, mode) sets the activity window's soft-input mode and gives back
 * the one it replaced; c(view) hides the soft keyboard from the view's window; e(view) hides it and
 * takes the focus from the view (o/InspectorFocusListener); e is also the listener told whether the
 * keyboard shows.
 */
package com.pspdfkit.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

public final class ce {
    private ce() {
    }

    public interface e {
        void a(boolean keyboardShown);
    }

    public static void e(View view) {
        c(view);
        View focused = view.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }

    public static int a(Context context, int softInputMode) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return softInputMode;
        }
        Window window = ((Activity) context).getWindow();
        int previous = window.getAttributes().softInputMode;
        window.setSoftInputMode(softInputMode);
        return previous;
    }

    public static void c(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

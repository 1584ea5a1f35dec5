/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) keyboard helper under the name
 * o/FocusAwareView calls: a(context, mode) sets the activity window's soft-input mode and gives back
 * the one it replaced; c(view) hides the soft keyboard from the view's window; e(view) hides it and
 * takes the focus from the view (o/InspectorFocusListener); e is also the listener told whether the
 * keyboard shows; a(view, listener) watches the keyboard from the view's window and tells the listener each change
 * (its d stops that, b() tells whether it shows); f(view) takes the focus from the view's focused child, keeping the
 * keyboard as it is (app/InspectorCoordinatorLayout).
 */
package com.pspdfkit.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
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

    public static void f(View view) {
        View focused = view.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }

    public static d a(View view, e listener) {
        return new d(view, listener);
    }

    /** Watches whether the soft keyboard covers the lower part of a view's window. */
    public static final class d implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View view;
        private final e listener;
        private boolean shown;

        d(View view, e listener) {
            this.view = view;
            this.listener = listener;
            this.shown = isKeyboardShown();
            view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        private boolean isKeyboardShown() {
            View root = view.getRootView();
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int height = root.getHeight();
            // A keyboard takes more than a sixth of the window; insets and bars take less.
            return height > 0 && frame.bottom > 0 && height - frame.bottom > height / 6;
        }

        @Override
        public void onGlobalLayout() {
            boolean now = isKeyboardShown();
            if (now != shown) {
                shown = now;
                listener.a(now);
            }
        }

        /** Whether the keyboard shows. */
        public boolean b() {
            return shown;
        }

        /** Stops watching. */
        public void d() {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}

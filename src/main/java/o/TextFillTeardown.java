package o;

import android.view.View;

/**
 * The owner of a target view that {@link HideViewRunnable} hides when it runs.
 */
public class TextFillTeardown {
    public View targetView;
}

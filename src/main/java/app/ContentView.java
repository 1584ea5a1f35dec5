package app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Declared nowhere in the first commit: the view that app/LegacyContentView extends (a plain container). */
public class ContentView extends FrameLayout {
    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

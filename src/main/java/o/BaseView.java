package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Declared nowhere in the first commit: the view that o/LegacyView extends (a plain container). */
public class BaseView extends FrameLayout {
    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

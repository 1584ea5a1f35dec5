package o;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @deprecated Adds no behaviour of its own to {@link BaseView}.
 */
@Deprecated
public final class LegacyView extends BaseView {

    /**
     * Creates a new instance of the view.
     *
     * @param context android context.
     */
    public LegacyView(Context context) {
        this(context, null);
    }

    /**
     * Creates a new instance of the view.
     *
     * @param context android context.
     * @param attrs   XML attributes.
     */
    public LegacyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * ImageButton that remembers an intended visibility in visibilityState, separate from what is
 * shown. The constructor seeds the field from the current visibility.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class VisibilityImageButton extends ImageButton {

    public VisibilityImageButton(Context context) {
        this(context, null);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        visibilityState = getVisibility();
    }

    public int visibilityState;

    /**
     * Always applies visibility, but records it only when state is true; after VISIBLE,
     * setVisibility(GONE, false) hides it yet keeps VISIBLE stored.
     */
    public final void setVisibility(int visibility, boolean state) {
        super.setVisibility(visibility);
        if (state) {
            visibilityState = visibility;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.visibilityState = visibility;
    }
}

/*
 * Thin stand-in for o.CircleImageView, the obfuscated name of RoundedImageView (its callers use
 * setCornerRadius, setBorderColor, setBorderWidth(float), setOval): hands on to the served
 * com.makeramen:roundedimageview.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class CircleImageView extends RoundedImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the background follows the image's shape (RoundedImageView's mutateBackground). */
    public boolean getBackgroundMutated() {
        return mutatesBackground();
    }

    public void setBackgroundMutated(boolean mutated) {
        mutateBackground(mutated);
    }

    /** Applies the shape to the background again, as it stands now. */
    public void updateBackgroundAttributes(boolean apply) {
        if (apply) {
            mutateBackground(mutatesBackground());
        }
    }
}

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
}

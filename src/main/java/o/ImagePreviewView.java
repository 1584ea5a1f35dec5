/*
 * A plain ImageView subclass with the two constructors used for creating it in code and for
 * inflating it from XML.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image shown full screen (layout fragment_image_fullscreen).
 */
public class ImagePreviewView extends ImageView {
    public ImagePreviewView(Context context) {
        super(context);
    }

    public ImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

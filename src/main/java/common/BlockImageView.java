package common;

import android.content.Context;
import android.util.AttributeSet;

import o.CircleImageView;

/**
 * The image view of the blocks (image, text, attachment): a rounded image view (o.CircleImageView),
 * so that a block theme can round its corners or border it (Themer.applyImageView).
 */
public class BlockImageView extends CircleImageView {
    public BlockImageView(Context context) {
        super(context);
    }

    public BlockImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

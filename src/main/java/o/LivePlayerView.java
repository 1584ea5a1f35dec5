package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a live session's stream (layouts fragment_virtual_session and its land, portrait and
 * picture-in-picture forms), where the session's player shows.
 */
public class LivePlayerView extends FrameLayout {
    public LivePlayerView(Context context) {
        super(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

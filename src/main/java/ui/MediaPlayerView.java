package ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The player of the media screen (fragment_media_nav, MediaNavFragment): plays the document's
 * audio or video file through the platform's VideoView. Declared nowhere in the first commit; its
 * layout and binding name it.
 */
public class MediaPlayerView extends VideoView {

    public MediaPlayerView(Context context) {
        super(context);
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Click listener that passes its stored video player view to the static
 * VideoPlayerView.onSubtitlesClick handler on each click.
 */
package o;

import android.view.View;

public final class RumOkHttpUploaderV2 implements View.OnClickListener {
    private VideoPlayerView callbacks;
    public RumOkHttpUploaderV2(VideoPlayerView callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerView.onSubtitlesClick(this.callbacks);
    }
}

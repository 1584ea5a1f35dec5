package o;

import android.view.View;

/**
 * Click listener of the player view's fullscreen button: forwards every click to onFullscreenClick
 * with the stored callbacks object.
 */
public final class NdkNetworkInfoDataWriter implements View.OnClickListener {
    private VideoPlayerView callbacks;
    public NdkNetworkInfoDataWriter(VideoPlayerView callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerView.onFullscreenClick(this.callbacks);
    }
}

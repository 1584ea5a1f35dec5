package o;

import android.view.View;

/**
 * Click listener of the player view's fullscreen button: forwards every click to onFullscreenClick
 * with the stored callbacks object.
 */
public final class NdkNetworkInfoDataWriter implements View.OnClickListener {
    private AndroidXFragmentLifecycleCallbacks callbacks;
    public NdkNetworkInfoDataWriter(AndroidXFragmentLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onClick(View view) {
        AndroidXFragmentLifecycleCallbacks.onFullscreenClick(this.callbacks);
    }
}

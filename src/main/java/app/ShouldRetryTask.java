/*
 * When run, replays the holder's AudioView if it still holds the stored item, otherwise makes it
 * show that item.
 */
package app;

import com.pspdfkit.ui.audio.AudioView;

public final class ShouldRetryTask implements Runnable {
    private PendingItem item;
    private AudioView.Holder holder;

    public ShouldRetryTask(AudioView.Holder holder, PendingItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        // Identity comparison: an equal but distinct item takes the show branch.
        if (AudioView.getItem(holder.this$0) == item) {
            AudioView.replay(holder.this$0);
        } else {
            holder.this$0.show(item);
        }
    }
}

package app;

import com.pspdfkit.ui.audio.AudioView;

public final class ShouldRetryTask implements Runnable {
    private PendingItem item;
    private AudioView.IconCompatParcelizer holder;

    public ShouldRetryTask(AudioView.IconCompatParcelizer holder, PendingItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        // Compared by identity, so an equal but distinct item still goes to the else branch.
        if (AudioView.RemoteActionCompatParcelizer(holder.this$0) == item) {
            AudioView.write(holder.this$0);
        } else {
            holder.this$0.AudioAttributesCompatParcelizer(item);
        }
    }
}

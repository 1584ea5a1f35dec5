/*
 * Stand-in for PSPDFKit's audio view (the PDF renderer, not served; it plays a sound annotation's audio):
 * the item it shows, as app/ShouldRetryTask calls it. The stand-in plays no audio:
 * showing an item keeps it, and replaying the shown one does nothing.
 */
package com.pspdfkit.ui.audio;

import android.content.Context;
import android.widget.FrameLayout;

import app.PendingItem;

public class AudioView extends FrameLayout {
    private PendingItem item;

    public AudioView(Context context) {
        super(context);
    }

    /** The item the view shows. */
    public static PendingItem getItem(AudioView view) {
        return view.item;
    }

    /** Replays the item the view shows (no audio here). */
    public static void replay(AudioView view) {
    }

    /** Shows the item. */
    public void show(PendingItem item) {
        this.item = item;
    }

    /** A holder of the view, as the view's tasks keep it. */
    public static final class Holder {
        public final AudioView this$0;

        public Holder(AudioView view) {
            this$0 = view;
        }
    }
}

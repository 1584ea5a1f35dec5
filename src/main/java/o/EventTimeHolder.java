/*
 * Holds a listener plus five image views; each view stays null until whoever fills in the holder
 * assigns it.
 */
package o;

import android.widget.ImageView;

public class EventTimeHolder implements IconHolder {
    IconHolder.Listener callback;
    public ImageView indicator = null;

    public ImageView primaryIcon = null;

    public ImageView secondaryIcon = null;

    public ImageView tertiaryIcon = null;

    public ImageView badge = null;

    public EventTimeHolder(IconHolder.Listener listener) {
        this.callback = listener;
    }
}

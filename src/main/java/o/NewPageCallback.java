/*
 * Hands the new page given at construction to the listener's onNewPageReady each time the event is
 * dispatched.
 */
package o;

import com.pspdfkit.internal.ik;

public final class NewPageCallback implements NewPageEvent {
    private final NewPage newPage;

    @Override
    public final void dispatch(final NewPageEvent.Listener listener) {
        listener.onNewPageReady(this.newPage);
    }

    public NewPageCallback(final NewPage newPage) {
        super();
        ik.a(newPage, "newPage");
        this.newPage = newPage;
    }
}

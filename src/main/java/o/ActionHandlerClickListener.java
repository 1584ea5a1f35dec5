/*
 * Turns a view click into an action: each click calls performAction on the handler passed to the
 * constructor.
 */
package o;

import android.view.View;

public final class ActionHandlerClickListener implements View.OnClickListener
{
    private ActionHandler listener;

    public ActionHandlerClickListener(final ActionHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final View view) {
        this.listener.performAction();
    }
}

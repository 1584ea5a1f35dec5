/*
 * An androidx lifecycle Observer that ignores the emitted value and calls
 * ChangeHandler.handleChange on its stored handler on every change.
 */
package o;

import androidx.lifecycle.Observer;

public final class StrategyChangeListener implements Observer {
    private ChangeHandler strategy;

    public StrategyChangeListener(ChangeHandler handler) {
        this.strategy = handler;
    }

    @Override // o.ListConsumer
    public final void onChanged(Object obj) {
        ChangeHandler.handleChange(this.strategy);
    }
}

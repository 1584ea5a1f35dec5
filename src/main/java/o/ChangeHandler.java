package o;

/** Reacts to a change that a {@link StrategyChangeListener} observes. */
public abstract class ChangeHandler {
    protected abstract void onChange();

    public static void handleChange(ChangeHandler handler) {
        handler.onChange();
    }
}

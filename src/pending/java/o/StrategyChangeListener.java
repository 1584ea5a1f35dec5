package o;

public final class StrategyChangeListener implements ListConsumer {
    private ChangeHandler strategy;

    public StrategyChangeListener(ChangeHandler handler) {
        this.strategy = handler;
    }

    @Override // o.ListConsumer
    public final void onChanged(Object obj) {
        ChangeHandler.handleChange(this.strategy);
    }
}

package o;

import com.prirero.android.di.ComponentManager;

public final class ComponentManagerObserver implements ListConsumer {
    private ComponentManager manager;

    public ComponentManagerObserver(ComponentManager componentManager) {
        this.manager = componentManager;
    }

    /**
     * The payload is ignored; every change triggers a refresh on the manager.
     */
    @Override public final void onChanged(Object obj) {
        ComponentManager.onDataChanged(this.manager);
    }
}

package o;

import com.prirero.android.di.ComponentManager;

public final class ComponentManagerObserver implements androidx.lifecycle.Observer<Object> {
    private ComponentManager manager;

    public ComponentManagerObserver(ComponentManager componentManager) {
        this.manager = componentManager;
    }

    /**
     * The payload is ignored; every change runs the manager's on-show scripts.
     */
    @Override public final void onChanged(Object obj) {
        ComponentManager.executeOnShowAppScripts(this.manager);
    }
}

/*
 * Keeps one process-wide initializer bound to the application context. It creates Component
 * classes by reflection, either on demand or from metadata entries marked for startup. Each
 * component's dependencies are created depth-first before its own create call. Results are cached
 * by class, and a per-run in-progress set detects dependency cycles.
 */
package o;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {

    /**
     * Guards creation of the singleton and every initializeComponent call, so on-demand
     * initializations run one at a time.
     */
    private static final Object LOCK = new Object();

    /**
     * Volatile so the unlocked first check in getInstance sees a fully built object.
     */
    private static volatile AppInitializer instance;

    final Context context;

    public final Set<Class<? extends Component<?>>> discovered;

    final Map<Class<?>, Object> initialized;

    private AppInitializer(Context context) {
        // Keeps the application context rather than the caller's, which may be short-lived.
        this.context = context.getApplicationContext();
        this.discovered = new HashSet<>();
        this.initialized = new HashMap<>();
    }

    /**
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }


    /**
     * A cached result is returned directly. A null result is still cached by key: doInitialize
     * then finds the key and returns null without creating the component again.
     */
    public final <T> T initializeComponent(Class<? extends Component<?>> component) {
        synchronized (LOCK) {
            Object result = initialized.get(component);
            if (result == null) {
                result = doInitialize(component, new HashSet<Class<?>>());
            }
            return (T) result;
        }
    }

    private <T> T doInitialize(Class<? extends Component<?>> component,
                               Set<Class<?>> initializing) {
        // Tracing is always on, so each component's work appears as a trace section named after
        // its class.
        boolean tracingEnabled = true;
        try {
            if (tracingEnabled) {
                String section = component.getSimpleName();
                // Trace sections need API 18, and the finally block checks the same level, so
                // begin and end stay paired.
                if (Build.VERSION.SDK_INT >= 18) {
                    Trace.beginSection(section);
                }
            }
            // A component that is still being initialized was reached again through its dependencies
            if (initializing.contains(component)) {
                // With A depending on B and B depending on A, A is still in the set when B's
                // dependency loop reaches it.
                String cycle = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(cycle);
            }
            Object result;
            if (!initialized.containsKey(component)) {
                // Marked before walking dependencies, so a path back to this class hits the cycle
                // check.
                initializing.add(component);
                try {
                    // Requires a no-argument constructor. Any failure here, in dependencies or in
                    // create, is wrapped in StartupException, so a nested failure is wrapped again
                    // at each level.
                    Component<?> instance = component.getDeclaredConstructor().newInstance();
                    final List<Class<? extends Component<?>>> dependencies = instance.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Component<?>> dependency : dependencies) {
                            if (!initialized.containsKey(dependency)) {
                                // The recursion shares the same in-progress set, so cycles are
                                // detected across the whole chain.
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    result = instance.create(context);
                    // Cleared only on success; after a throw the entry stays, but each run uses a
                    // fresh set.
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new androidx.startup.StartupException(throwable);
                }
            } else {
                result = initialized.get(component);
            }
            return (T) result;
        } finally {
            if (Build.VERSION.SDK_INT >= 18) {
                Trace.endSection();
            }
        }
    }

    /**
     * Null metadata does nothing. A key counts only if its string value equals the startup marker
     * and its class implements Component; non-string values read as null and are skipped.
     */
    final void discoverAndInitialize(Bundle metadata) {
        if (metadata != null) {
            try {
                Set<Class<?>> initializing = new HashSet<>();
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    if ("androidx.startup".equals(value)) {
                        // An unknown class name stops discovery with a StartupException.
                        Class<?> component = Class.forName(key);
                        if (Component.class.isAssignableFrom(component)) {
                            discovered.add((Class<? extends Component<?>>) component);
                        }
                    }
                }
                // Walks every discovered class, including ones from earlier calls; those already
                // cached are simply returned.
                for (Class<?> component : discovered) {
                    doInitialize((Class<? extends Component<?>>) component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new androidx.startup.StartupException(exception);
            }
        }
    }
}

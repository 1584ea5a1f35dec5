package app;

import com.prirero.android.lock.data.LockProperties;

/**
 * The app lock's code store under another name: its state is app.LockSettings, the fullest is
 * o.LockPropertiesProvider (o.LockHolder), which the presenter uses.
 * set and load report results through callbacks rather than return values.
 */
public interface LockStore {

    LockSettings get();

    void set(PropertiesCallback propertiesCallback);

    void load(LockSettings state, DoneCallback callback);

    interface PropertiesCallback {
        void onProperties(LockProperties properties);
    }

    interface DoneCallback {
        void onDone();
    }
}

package app;

import com.prirero.android.lock.data.LockProperties;

/**
 * set and load report results through callbacks rather than return values.
 */
public interface LockStore {

    LockState get();

    void set(PropertiesCallback propertiesCallback);

    void load(LockState state, DoneCallback callback);

    interface PropertiesCallback {
        void onProperties(LockProperties properties);
    }

    interface DoneCallback {
        void onDone();
    }
}

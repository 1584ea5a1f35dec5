package core;

/**
 * A lock that shows its screens over the activity (declared nowhere in the first commit; written
 * from AppLockManager, which implements it): its listener hears when the set-lock screen closes.
 */
public interface LockManager {

    interface DismissListener {
        void onSetLockDismissed();
    }
}

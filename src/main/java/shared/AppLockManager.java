package shared;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared nowhere in the first commit: the app lock's state as the functions read it
 * (AlertFunction holds its dialog back while the app is locked and the lock screen not dismissed,
 * and shows it once unlocked). The chain that locks and unlocks the app ({@code core.AppLockManager},
 * {@code ShowLockFragment}, {@code o.DismissCallback}) waits in the holding folder, so nothing locks
 * the app yet and an action asked for when unlocked runs at once.
 */
public final class AppLockManager {
    private static final AppLockManager INSTANCE = new AppLockManager();
    private static volatile boolean dismissed;

    private boolean locked;
    private final List<Runnable> unlockActions = new ArrayList<>();

    private AppLockManager() {
    }

    public static AppLockManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLocked() {
        return locked;
    }

    /** Whether the lock screen was dismissed. */
    public static boolean isDismissed() {
        return dismissed;
    }

    /** The lock screen was dismissed by its code or fingerprint: the waiting actions run. */
    public synchronized void onUnlocked() {
        dismissed = true;
        locked = false;
        for (Runnable action : new ArrayList<>(unlockActions)) {
            action.run();
        }
        unlockActions.clear();
    }

    /** Runs the action now if the app is not locked, else once it is unlocked. */
    public synchronized void whenUnlocked(Runnable action) {
        if (locked) {
            unlockActions.add(action);
        } else {
            action.run();
        }
    }
}

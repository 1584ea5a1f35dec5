package shared;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared nowhere in the first commit: the app lock's state as the functions read it
 * (AlertFunction holds its dialog back while the app is locked and the lock screen not dismissed,
 * and shows it once unlocked). Showing the lock screen marks it locked ({@code core.AppLockManager.showCommand}),
 * and the screen marks it unlocked ({@code PrireRoActivity.onAppUnlocked});
 * {@code core.AppLockManager}, which shows the lock, holds the rest (its dismiss listener is the set screen's).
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

    /** The lock screen is shown: actions wait until it is dismissed again. */
    public synchronized void onLocked() {
        dismissed = false;
        locked = true;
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

package o;

import com.prirero.android.lock.data.LockProperties;

public final class LockPreferences implements LockStore {
    @Override // o.LockStore
    public final LockUserData getUserData() {
        String string = PreferencesProvider.get("appLockPreferences").getString("appLockUserData", "");
        if (!string.isEmpty()) {
            // Stored as "<password>;<useFingerprint>"
            String[] split = string.split(";");
            return new LockUserData(split[0], Boolean.parseBoolean(split[1]));
        }
        return null;
    }

    @Override // o.LockStore
    public final void saveUserData(LockUserData userData, LockStore.Callback<LockUserData> callback) {
        PreferencesProvider.get("appLockPreferences").edit().putString("appLockUserData", userData.lockPassword + ";" + userData.useFingerprint).apply();
        callback.onComplete();
    }

    @Override // o.LockStore
    public final void loadLockProperties(LockStore.Callback<LockProperties> callback) {
        new LockConfigLoader(callback).execute(new Void[0]);
    }
}

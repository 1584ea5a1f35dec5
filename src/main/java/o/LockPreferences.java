/*
 * Keeps the user's lock settings as one string in the appLockPreferences store, parses them back
 * on read, and sends lock property loading to LockConfigLoader.
 */
package o;

import app.LockSettings;
import com.prirero.android.lock.data.LockProperties;
import core.PreferencesProvider;

public final class LockPreferences implements LockStore {
    @Override // o.LockStore
    public final LockSettings getUserData() {
        // The empty default marks "nothing saved", and that case returns null.
        String string = PreferencesProvider.getPreferences("appLockPreferences").getString("appLockUserData", "");
        if (!string.isEmpty()) {
            // Stored as "<password>;<useFingerprint>"
            String[] split = string.split(";");
            // The password is everything before the last ';' and the flag is the part after it, so
            // "a;b;true" gives the password "a;b" and true.
            return new LockSettings(string.substring(0, string.lastIndexOf(';')), Boolean.parseBoolean(split[split.length - 1]));
        }
        return null;
    }

    @Override // o.LockStore
    public final void saveUserData(LockSettings userData, LockStore.Callback<LockSettings> callback) {
        // apply() updates the preferences in memory and writes them to disk asynchronously, so the
        // callback runs before the disk write is certain.
        PreferencesProvider.getPreferences("appLockPreferences").edit().putString("appLockUserData", userData.lockPassword + ";" + userData.useFingerprint).apply();
        callback.onComplete();
    }

    @Override // o.LockStore
    public final void loadLockProperties(LockStore.Callback<LockProperties> callback) {
        // This returns at once, and the properties reach the callback later.
        new LockConfigLoader(callback).execute(new Void[0]);
    }
}

/*
 * Parses the settings JSON cached under the files directory that FileStore provides for this
 * context. The file is read fully into a string before parsing, and the stream is handed to
 * closeOrLog on every path.
 */
package o;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

public final class CachedSettingsReader {
    final Context context;

    public CachedSettingsReader(Context context) {
        this.context = context;
    }

    // Returns the cached settings, or null if the file is missing or unreadable.
    public final JSONObject readCachedSettings() {
        FileInputStream fileInputStream = null;
        // This starts as null, so after a caught exception the method falls through and returns
        // null.
        JSONObject jSONObject = null;
        SettingsLogger.getLogger();
        try {
            File file = new File(new FileStore(this.context).getFilesDir(), "com.crashlytics.settings.json");
            if (!file.exists()) {
                SettingsLogger.getLogger();
                return null;
            }
            fileInputStream = new FileInputStream(file);
            jSONObject = new JSONObject(CommonUtils.streamToString(fileInputStream));
        } catch (Exception unused) {
            SettingsLogger.getLogger();
        } finally {
            // This also runs on the early return for a missing file, when the stream is still
            // null.
            CommonUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }
}

package shared;

import android.content.Context;
import android.content.ContextWrapper;

import common.App;

/**
 * The running application as a context, for code that has none of its own (Themer, the functions).
 * Hands on to {@link App}, the application that the launcher activity stores; read it only once
 * the activity was created.
 */
public final class AppContext extends ContextWrapper {
    public static final AppContext instance = new AppContext(App.instance());

    private AppContext(Context base) {
        super(base);
    }

    /** Whether the screen is a tablet's: its smallest width is 600 dp or more. */
    public boolean isTablet() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Whose app lock reset code it is: this installation's device id (AppInfo). */
    public String getAccountId() {
        return AppInfo.INSTANCE.deviceId();
    }

    public static Context get() {
        return instance;
    }
}

/*
 * Lazily creates one process-wide holder of four providers, each built from the same application
 * context and host.
 */
package o;

import android.content.Context;

public class ProviderHolder {
    private static ProviderHolder instance;
    public ContextItemProvider contextItemSelected;
    public InflateProvider inflate;
    public DestroyOptionsMenuProvider destroyOptionsMenu;
    public HiddenChangedProvider hiddenChanged;

    /**
     * Creation is serialized on the class lock, so only the first call's context and host are used
     * and later arguments are ignored.
     */
    public static ProviderHolder getInstance(Context context, ProviderHost host) {
        synchronized (ProviderHolder.class) {
            if (instance == null) {
                instance = new ProviderHolder(context, host);
            }
            return instance;
        }
    }

    private ProviderHolder(Context context, ProviderHost host) {
        // Keeping the application context instead of the caller's means the providers do not hold
        // on to an Activity passed in.
        Context applicationContext = context.getApplicationContext();
        this.contextItemSelected = new ContextItemProvider(applicationContext, host);
        this.inflate = new InflateProvider(applicationContext, host);
        this.destroyOptionsMenu = new DestroyOptionsMenuProvider(applicationContext, host);
        this.hiddenChanged = new HiddenChangedProvider(applicationContext, host);
    }
}

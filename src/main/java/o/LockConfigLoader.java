/*
 * Reads the bundled app_lock.json asset on a background task, parses it into LockProperties, and
 * passes the result to the callback given at construction.
 */
package o;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.utils.ObjectMapperFactory;
import common.ErrorLogger;

final class LockConfigLoader extends SafeAsyncTask {
    private LockStore.Callback callback;
    private LockProperties lockProperties;

    LockConfigLoader(LockStore.Callback callback) {
        this.callback = callback;
    }

    @Override // o.SafeAsyncTask
    public final void doInBackground() throws Exception {
        // The parsed result waits in a field until onSuccess hands it to the callback.
        this.lockProperties = ObjectMapperFactory.getObjectMapper().readValue(AppContextHolder.appContext.getAssets().open("app_lock.json"), LockProperties.class);
    }

    @Override // o.SafeAsyncTask
    public final void onError(Throwable th) {
        // The failure is only logged, and the callback gets nothing in this case.
        ErrorLogger.log(th);
    }

    @Override // o.SafeAsyncTask
    public final void onSuccess() {
        this.callback.onResult(this.lockProperties);
    }
}

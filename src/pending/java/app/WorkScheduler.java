/*
 * Abstract work scheduler whose instances come from WorkSchedulers.obtain. Subclasses implement
 * named lookup and enqueueing.
 */
package app;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;

import java.util.Collections;
import java.util.List;

public abstract class WorkScheduler {
    public static WorkScheduler getInstance(Context context) {
        return WorkSchedulers.obtain(context);
    }

    public final WorkResult enqueueUnique(String str, ExistingWorkPolicy existingWorkPolicy, SingleWorkItem item) {
        // Collections.singletonList is immutable, so the list an implementation receives here
        // cannot be modified.
        return enqueueUniqueWork(str, existingWorkPolicy, Collections.singletonList(item));
    }

    public abstract WorkResult getWorkByName(String str);

    public abstract WorkResult enqueueUniqueWork(String str, ExistingWorkPolicy existingWorkPolicy, List<SingleWorkItem> list);

    public abstract WorkResult enqueueWork(List<? extends WorkItem> list);
}

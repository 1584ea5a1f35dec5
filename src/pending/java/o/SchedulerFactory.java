/*
 * Hands pending work to a list of schedulers and builds the scheduler that suits the device.
 * scheduleWork reads two work lists from the database's DAO. It stamps each item of the first list
 * with the current time, then releases the database in a finally block. Schedulers that report
 * true from AudioAttributesCompatParcelizer() get the limited list, and the others get the full
 * list. create chooses the scheduler by SDK level and enables the component that goes with it.
 */
package o;

import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.Iterator;
import java.util.List;

public final class SchedulerFactory {
    public static final int LIMIT = 99;
    private static byte[] ENCODED_DATA = {13, 55, 95, -114, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14,
            -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4};

    static {
        Tracer.begin("Schedulers");
    }

    public static void scheduleWork(SchedulerConfig schedulerConfig, WorkDatabase workDatabase, List<getReenterTransition> list) {
        // A null or empty scheduler list returns before any database work.
        if (list == null || list.size() == 0) {
            return;
        }
        performLowMemory workSpecDao = workDatabase.MediaDescriptionCompat();
        workDatabase.RemoteActionCompatParcelizer();
        List<performMultiWindowModeChanged> eligibleWork;
        List<performMultiWindowModeChanged> allEligibleWork;
        try {
            // On SDK 23 only half the configured limit is requested. Example: a maxSchedulerLimit
            // of 20 asks for 10 items.
            eligibleWork = workSpecDao.write((Build.VERSION.SDK_INT == 23) ?
                    schedulerConfig.maxSchedulerLimit / 2 : schedulerConfig.maxSchedulerLimit);
            allEligibleWork = workSpecDao.write();
            if (eligibleWork.size() > 0) {
                final long currentTimeMillis = System.currentTimeMillis();
                final Iterator<performMultiWindowModeChanged> iterator = eligibleWork.iterator();
                while (iterator.hasNext()) {
                    // Every item in the limited list is written with the same timestamp, taken
                    // once before the loop.
                    workSpecDao.write(iterator.next().MediaBrowserCompat$ItemReceiver, currentTimeMillis);
                }
            }
            workDatabase.AudioAttributesImplApi26Parcelizer.AudioAttributesCompatParcelizer().MediaBrowserCompat$CustomActionResultReceiver();
        } finally {
            // Runs even if a query throws. The database is released at once when there is no
            // tracker, and otherwise the release is left to a DatabaseReleaser listener.
            final ConstraintsTracker tracker = workDatabase.write;
            if (tracker == null) {
                workDatabase.read();
            } else {
                tracker.addListener(new DatabaseReleaser(workDatabase));
            }
        }
        // The arrays are built after the finally block, so the schedulers are called outside the
        // database section.
        if (eligibleWork.size() > 0) {
            final performMultiWindowModeChanged[] array = eligibleWork.toArray(new performMultiWindowModeChanged[eligibleWork.size()]);
            for (final getReenterTransition scheduler : list) {
                if (scheduler.AudioAttributesCompatParcelizer()) {
                    scheduler.write(array);
                }
            }
        }
        if (allEligibleWork.size() > 0) {
            final performMultiWindowModeChanged[] array2 = allEligibleWork.toArray(new performMultiWindowModeChanged[allEligibleWork.size()]);
            final Iterator<getReenterTransition> iterator2 = list.iterator();
            while (iterator2.hasNext()) {
                final getReenterTransition scheduler2 = iterator2.next();
                if (!scheduler2.AudioAttributesCompatParcelizer()) {
                    scheduler2.write(array2);
                }
            }
        }
    }

    static getReenterTransition create(final Context context, final SchedulerOptions schedulerOptions) {
        getReenterTransition scheduler;
        // SDK 23 and later use isRemoving and enable SystemJobService. Older versions first try
        // the class loaded by createGcmScheduler, and if that returns null they use
        // DefaultScheduler and enable BackgroundService.
        if (Build.VERSION.SDK_INT >= 23) {
            scheduler = new isRemoving(context, schedulerOptions);
            ComponentHelper.setComponentEnabled(context, SystemJobService.class, true);
            Tracer.end();
        } else {
            scheduler = createGcmScheduler(context);
            if (scheduler == null) {
                scheduler = new DefaultScheduler(context);
                ComponentHelper.setComponentEnabled(context, BackgroundService.class, true);
                Tracer.end();
            }
        }
        return scheduler;
    }

    /**
     * Loads GcmScheduler by reflection and calls its one-argument constructor with the context.
     * The constructor's parameter class name is built from ENCODED_DATA: it is 23 bytes long, and
     * each byte is the previous value plus the next table entry minus 8. Any failure while loading
     * or constructing returns null, and create then falls back.
     */
    private static getReenterTransition createGcmScheduler(final Context obj) {
        try {
            final Class<?> forName = Class.forName("androidx.work.impl.background.gcm.GcmScheduler");
            final Class<?>[] toArgumentArray = new Class<?>[1];
            final byte[] encoded = SchedulerFactory.ENCODED_DATA;
            final int start = 4;
            final byte[] decoded = new byte[23];
            final int seed = 97;
            int sourceIndex;
            int value;
            int targetIndex;
            if (encoded == null) {
                targetIndex = 0;
                sourceIndex = start + 1;
                value = 22 + seed - 8;
            } else {
                sourceIndex = 4;
                value = 97;
                targetIndex = 0;
            }
            // Decodes the name of the constructor's parameter class from ENCODED_DATA.
            while (true) {
                decoded[targetIndex] = (byte) value;
                final int next = targetIndex + 1;
                // Once the 23rd byte is written, the name is complete and the class is loaded from
                // it.
                if (targetIndex == 22) {
                    toArgumentArray[0] = Class.forName(new String(decoded, 0));
                    final getReenterTransition instance = (getReenterTransition) forName.getConstructor(toArgumentArray).newInstance(obj);
                    Tracer.end();
                    return instance;
                }
                final byte step = encoded[sourceIndex];
                targetIndex = next;
                sourceIndex++;
                value = value + step - 8;
            }
        } catch (Throwable e) {
            Tracer.end();
            return null;
        }
    }
}

/*
 * Logs analytics through one shared AppMeasurementSdk wrapper. Events and user properties reach
 * the SDK only after AnalyticsValidator accepts them. registerListener keeps at most one listener
 * wrapper per origin in a concurrent map. getInstance builds the singleton lazily. For the default
 * app it also forwards data collection changes to the SDK.
 */
package o;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAnalyticsLogger implements AnalyticsLogger {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile AnalyticsLogger instance;
    private AppMeasurementSdk appMeasurement;
    /**
     * Maps each origin to the wrapper created for it; concurrent so registration can run from
     * several threads.
     */
    private Map<String, Object> listeners;

    private FirebaseAnalyticsLogger(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        this.appMeasurement = appMeasurementSdk;
        this.listeners = new ConcurrentHashMap();
    }

    @Override
    public final void setUserProperty(String origin, String name, Object value) {
        // Invalid origins or property names are dropped silently, with no error.
        if (AnalyticsValidator.isValidOrigin(origin) && AnalyticsValidator.isValidUserProperty(origin, name)) {
            this.appMeasurement.setUserProperty(origin, name, value);
        }
    }

    @Override
    public final AnalyticsLogger.ListenerHandle registerListener(String origin, AnalyticsLogger.AnalyticsListener analyticsListener) {
        // Returns null when the origin is invalid, already has a listener, or is not fiam, crash
        // or clx.
        Object registeredListener = null;
        Preconditions.checkNotNull(analyticsListener);
        if (!AnalyticsValidator.isValidOrigin(origin)) {
            return null;
        }
        // Only one listener may be registered per origin.
        Object alreadyRegistered = (origin.isEmpty() || !this.listeners.containsKey(origin) || this.listeners.get(origin) == null) ? null : 1;
        if (alreadyRegistered != null) {
            return null;
        }
        AppMeasurementSdk appMeasurementSdk = this.appMeasurement;
        if ("fiam".equals(origin)) {
            registeredListener = new FiamAnalyticsListener(appMeasurementSdk, analyticsListener);
        } else if ("crash".equals(origin) || "clx".equals(origin)) {
            registeredListener = new CrashAnalyticsListener(appMeasurementSdk, analyticsListener);
        }
        if (registeredListener != null) {
            this.listeners.put(origin, registeredListener);
            // The returned handle holds nothing; the wrapper stays in the map under its origin.
            return new NoOpAnalyticsListener();
        }
        return null;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        if (bundle == null) {
            // A null bundle becomes an empty one, so the validators always get a non-null bundle.
            bundle = new Bundle();
        }
        if (AnalyticsValidator.isValidOrigin(origin) && AnalyticsValidator.isValidEventName(name, bundle) && AnalyticsValidator.isValidEventParams(origin, name, bundle)) {
            // Truncation runs only after validation passes, and it changes the caller's bundle in
            // place.
            AnalyticsValidator.truncateEventParams(origin, name, bundle);
            this.appMeasurement.logEvent(origin, name, bundle);
        }
    }

    public static AnalyticsLogger getInstance(FirebaseApp firebaseApp, Context context, EventBus eventBus) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(eventBus);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: the lock is taken only while no instance exists.
        if (instance == null) {
            synchronized (FirebaseAnalyticsLogger.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    String deletedMessage = "FirebaseApp was deleted";
                    // Throws IllegalStateException if the app was deleted before the first
                    // instance is built.
                    Preconditions.checkState(!firebaseApp.deleted.get(), deletedMessage);
                    // Only the app named "[DEFAULT]" gets the subscription and the
                    // dataCollectionDefaultEnabled value. Any other app builds the SDK with an
                    // empty bundle.
                    if ("[DEFAULT]".equals(firebaseApp.name)) {
                        // Forward data collection changes to the measurement SDK.
                        eventBus.subscribe(DataCollectionEvent.class, Runnable::run, event -> {
                            boolean enabled = ((DataCollectionEvent) event.payload).enabled;
                            synchronized (FirebaseAnalyticsLogger.class) {
                                ((FirebaseAnalyticsLogger) Preconditions.checkNotNull(instance)).appMeasurement.zza(enabled);
                            }
                        });
                        // Checks deletion again right before the app's setting is read into the
                        // bundle.
                        Preconditions.checkState(true ^ firebaseApp.deleted.get(), "FirebaseApp was deleted");
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.IconCompatParcelizer_3.get().write());
                    }
                    instance = new FirebaseAnalyticsLogger(zzee.zzg(context, null, null, null, bundle).zzd());
                }
            }
        }
        // After the first call, the same instance is returned whatever app, context or event bus
        // is passed.
        return instance;
    }
}

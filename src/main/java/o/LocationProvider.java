/*
 * Wraps a LocationManager to read the last known location of a named provider, returning null when
 * none is available. It also keeps a Context and a small State record with enabled and timestamp
 * fields.
 */
package o;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

final class LocationProvider {
  static LocationProvider instance;
  final State state = new State();
  final Context context;
  private final LocationManager locationManager;

  LocationProvider(Context context, LocationManager locationManager) {
    this.context = context;
    this.locationManager = locationManager;
  }

  final Location getLocation(String provider) {
    // Any exception from the manager, such as a missing location permission, is swallowed, so a
    // disabled provider, a failure and no known fix all return null.
    try {
      if (locationManager.isProviderEnabled(provider)) {
        return locationManager.getLastKnownLocation(provider);
      }
    } catch (Exception ignored) { }
    return null;
  }

  static final class State {
    boolean enabled;
    long timestamp;
  }
}

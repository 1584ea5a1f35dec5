/*
 * Clock that reads milliseconds since boot, including deep sleep, so wall-clock changes do not
 * affect it.
 */
package o;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {
    @Override // o.Clock
    public final long currentTime() {
        return SystemClock.elapsedRealtime();
    }
}

/*
 * Clock that returns System.currentTimeMillis, a wall time that jumps whenever the device clock
 * changes.
 */
package o;

public final class WallClock implements Clock {
    @Override // o.Clock
    public final long currentTime() {
        return System.currentTimeMillis();
    }
}

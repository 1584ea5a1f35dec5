package o;

/** A point of the camera's preview that a focus/metering action (`NavSpec`) aims at. */
public class NavPoint {
}

package o;

/** The key a camera filter is known by (`CameraSelectionFilter.DEFAULT_KEY` for the plain filters). */
public final class FilterKey {
}

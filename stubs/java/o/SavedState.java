/*
 * CameraX's use case config under the name o.SemanticsWrapper gives it (CameraX is not served);
 * o.SemanticsWrapper only hands it on.
 */
package o;

public interface SavedState {
}

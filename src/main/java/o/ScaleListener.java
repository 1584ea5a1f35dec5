/*
 * Its onScale is empty, so scale events are ignored unless overridden.
 */
package o;

public class ScaleListener {
    public void onScale(LayoutMeasure measure, float scale, float scaleX, float scaleY) {
    }
}

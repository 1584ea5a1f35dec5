/*
 * Single-method interface that reduces a RectF to one float measurement.
 */
package o;

import android.graphics.RectF;

public interface RectMeasurer {
    float measure(RectF rectF);
}

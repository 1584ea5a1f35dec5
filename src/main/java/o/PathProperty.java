/*
 * Maps a float fraction onto a point along a path and writes that point into another property, so
 * one float animation moves a target along the path.
 */
package o;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public final class PathProperty<T> extends Property<T, Float> {
    /**
     * Last fraction set; get returns it instead of reading the target back.
     */
    private float currentFraction;
    private final PathMeasure pathMeasure;
    private final float pathLength;
    private final float[] position = new float[2];
    private final PointF point = new PointF();
    private final Property<T, PointF> target;

    public PathProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());
        target = property;
        pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
    }

    @Override
    public Float get(T t) {
        return currentFraction;
    }

    @Override
    public void set(T t, Float f) {
        currentFraction = f;
        // The fraction scales the length measured at construction, so 0.5 on a path of length 200
        // samples distance 100.
        pathMeasure.getPosTan(f * pathLength, position, null);
        point.x = position[0];
        point.y = position[1];
        target.set(t, point);
    }
}

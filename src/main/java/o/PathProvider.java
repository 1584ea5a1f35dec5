/*
 * Abstract factory whose subclasses build a Path from two coordinate pairs; both constructors do
 * nothing.
 */
package o;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

public abstract class PathProvider {
    public abstract Path createPath(float x1, float y1, float x2, float y2);

    public PathProvider() {
    }

    public PathProvider(Context context, AttributeSet attributeSet) {
    }
}

package o;

import android.graphics.drawable.Drawable;

/** A drawable whose opacity (0..1) an animation sets through `DrawableAlphaUpdater`; subclasses draw with it. */
public abstract class TracingDrawable extends Drawable {
    public float alpha = 1f;
}

/*
 * Draws a tinted note icon over an annotation, but only when the annotation has text or instant
 * comments. The constructor checks its three arguments, takes the size either from the icon's
 * intrinsic dimensions or from the theme configuration, and applies the theme's alpha and color to
 * the icon. The public rect and point fields are shared state for subclasses, and draw paints the
 * icon into whatever `bounds` holds at that moment. updateOnUiThread hands a runnable to a
 * scheduler that reapplies the current transformation and then the bounds.
 */
package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.mp;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

public abstract class NoteIconDrawable extends TransformableDrawable {

  protected final int width;
  protected final int height;
  public final int halfWidth;
  public final int halfHeight;
  public final AnnotationWrapper annotation;
  private Drawable noteIcon;
  public RectF mappedRect;
  public Rect bounds;
  public RectF tempBounds;
  public PointF origin;
  public PointF tempPoint;

  /**
   * @param noteIcon the untinted note icon
   */
  public NoteIconDrawable(Drawable noteIcon, AnnotationWrapper annotation,
      AnnotationNoteHinterThemeConfiguration hinterThemeConfiguration) {
    ik.a(noteIcon, "noteIcon");
    ik.a(annotation, "annotation");
    ik.a(hinterThemeConfiguration, "annotationNoteHinterThemeConfiguration");
    this.noteIcon = noteIcon;
    this.annotation = annotation;
    mappedRect = new RectF();
    bounds = new Rect();
    tempBounds = new RectF();
    origin = new PointF();
    tempPoint = new PointF();

    int size;
    // With useIntrinsicSize the icon's own dimensions win and the configured width and height are
    // ignored.
    if (hinterThemeConfiguration.useIntrinsicSize) {
      size = noteIcon.getIntrinsicWidth();
      height = noteIcon.getIntrinsicHeight();
    } else {
      size = hinterThemeConfiguration.width;
      height = hinterThemeConfiguration.height;
    }
    width = size;
    // Integer division truncates, so a width of 33 gives a halfWidth of 16.
    halfWidth = width / 2;
    halfHeight = height / 2;

    int hinterColor = hinterThemeConfiguration.color;
    int hinterAlpha = hinterThemeConfiguration.alpha;

    // setAlpha is overridden to forward to the icon, so this call must come after the icon field
    // is assigned.
    setAlpha(hinterAlpha);
    DrawableUtils.tint(noteIcon, hinterColor);
  }

  public void updateOnUiThread() {
    mp scheduler = uf.u();
    // The transformation is reapplied before setBounds, so the bounds passed are whatever the
    // transformation step left in the field.
    Runnable runnable = () -> {
      updateTransformation(getTransformation());
      setBounds(bounds);
    };
    ((t) scheduler).b(runnable);
  }

  @Override
  public void updateTransformation(Matrix matrix) {
    super.updateTransformation(matrix);
  }


  @Override
  public void setAlpha(int alpha) {
    noteIcon.setAlpha(alpha);
  }

  @Override
  public void draw(Canvas canvas) {
    boolean hasTags = annotation.annotation.hasInstantComments();
    boolean hasIcon = !TextUtils.isEmpty(annotation.getText());

    // The icon is only drawn when there is something to hint at.
    if (hasTags || hasIcon) {
      // The icon's bounds are reset on every draw, so it follows the latest value of `bounds`.
      noteIcon.setBounds(bounds);
      noteIcon.draw(canvas);
    }
  }

  public void recycle() {

  }

  @Override
  public int getOpacity() {
    // Reported as translucent because the icon's alpha can be set below fully opaque.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {

  }
}

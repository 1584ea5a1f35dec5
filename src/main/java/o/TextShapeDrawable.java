/*
 * Builds shape drawables that fill a rectangle or oval and draw a text in their middle. builder()
 * hands out a Builder typed as ShapeChooser. Its Options methods tune sizes, colour and weight,
 * and circle or build copy the builder's current fields into a new drawable. Sizes left negative
 * are resolved from the drawable's bounds on every draw. The builder is mutable and reusable, so a
 * shape set by circle stays for later builds.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

/**
 * Draws a text centred on a filled shape.
 */
public final class TextShapeDrawable extends ShapeDrawable {
    /**
     * Width and height in pixels; a negative value makes draw use the bounds' size instead, and is
     * also what the intrinsic size getters return.
     */
    private final int height;
    private final int width;
    private final int inset;
    /**
     * Text size in pixels; a negative value means half of the smaller drawn side, e.g. 80 by 120
     * gives 40.
     */
    private final int textSize;
    private final Paint strokePaint;
    private final Paint textPaint;
    private final RectShape shape;
    private final float offset;
    private final String text;

    @Override
    public final void draw(final Canvas canvas) {
        super.draw(canvas);
        final Rect bounds = this.getBounds();
        // Restoring to this saved count keeps the translation from leaking into whatever is drawn
        // on the canvas afterwards.
        final int save = canvas.save();
        // Moving the origin to the bounds' corner lets the centre be computed from width and
        // height alone.
        canvas.translate((float)bounds.left, (float)bounds.top);
        int n7;
        if (this.width < 0) {
            n7 = bounds.width();
        }
        else {
            n7 = this.width;
        }
        int n8;
        if (this.height < 0) {
            n8 = bounds.height();
        }
        else {
            n8 = this.height;
        }
        int n9;
        if (this.textSize < 0) {
            n9 = Math.min(n7, n8) / 2;
        }
        else {
            n9 = this.textSize;
        }
        this.textPaint.setTextSize((float)n9);
        // With CENTER alignment x is the text's middle; ascent is negative, so subtracting half of
        // descent plus ascent lowers the baseline to centre the glyphs, e.g. height 100, ascent
        // -40, descent 10 gives y = 50 + 15 = 65.
        canvas.drawText(this.text, n7 / 2, n8 / 2 - (this.textPaint.descent() + this.textPaint.ascent()) / 2.0f, this.textPaint);
        canvas.restoreToCount(save);
    }

    /**
     * Alpha and colour filter reach only the text paint; the shape's fill paint keeps its own.
     */
    @Override
    public final void setAlpha(final int alpha) {
        this.textPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        this.textPaint.setColorFilter(colorFilter);
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.height;
    }

    // -3 is PixelFormat.TRANSLUCENT
    @Override
    public final int getOpacity() {
        return -3;
    }

    private TextShapeDrawable(final Builder builder) {
        // The shape goes to ShapeDrawable, whose draw fills it with getPaint(), which is set to
        // the fill colour at the end of this constructor.
        super(builder.shape);
        this.shape = builder.shape;
        this.height = builder.height;
        this.width = builder.width;
        this.offset = 0;
        this.text = builder.text;
        final int fillColor = builder.fillColor;
        this.textSize = builder.textSize;
        (this.textPaint = new Paint()).setColor(builder.textColor);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setFakeBoldText(builder.bold);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTypeface(builder.typeface);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setStrokeWidth((float)0);
        this.inset = 0;
        (this.strokePaint = new Paint()).setColor(Color.rgb((int)(Color.red(fillColor) * 0.9f), (int)(Color.green(fillColor) * 0.9f), (int)(Color.blue(fillColor) * 0.9f)));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float)0);
        this.getPaint().setColor(fillColor);
    }

    TextShapeDrawable(final Builder builder, final byte b) {
        this(builder);
    }

    /**
     * Typed as ShapeChooser, so callers first pick a shape or switch to configuring options.
     */
    public static ShapeChooser builder() {
        return new Builder((byte)0);
    }

    public static final class Builder implements Options, ShapeChooser {
        String text;
        int fillColor;
        public int textColor;
        int width;
        int height;
        RectShape shape;
        Typeface typeface;
        int textSize;
        boolean bold;

        @Override
        public final Options width(final int width) {
            this.width = width;
            return this;
        }

        @Override
        public final Options height(final int height) {
            this.height = height;
            return this;
        }

        @Override
        public final Options textColor(final int textColor) {
            this.textColor = textColor;
            return this;
        }

        @Override
        public final Options defaultTextSize() {
            this.textSize = 39;
            return this;
        }

        @Override
        public final Options bold() {
            this.bold = true;
            return this;
        }

        /**
         * Leaves the shape untouched, so it yields a rectangle only while the default RectShape is
         * still in place.
         */
        @Override
        public final Options rect() {
            return this;
        }

        @Override
        public final TextShapeDrawable circle(final String text, final int fillColor) {
            // Replaces the builder's shape, so later build calls on this same builder also produce
            // ovals.
            this.shape = new OvalShape();
            this.fillColor = fillColor;
            this.text = text;
            return new TextShapeDrawable(this, (byte)0);
        }

        @Override
        public final ShapeChooser shape() {
            return this;
        }

        public final Options beginConfig() {
            return this;
        }

        @Override
        public final Options endConfig() {
            return this;
        }

        /** Builds a drawable of the shape set so far (a rectangle unless circle() was called before). */
        @Override
        public final TextShapeDrawable build(final String text, final int fillColor) {
            this.fillColor = fillColor;
            this.text = text;
            return new TextShapeDrawable(this, (byte)0);
        }

        private Builder() {
            super();
            this.text = "";
            this.fillColor = -7829368;
            this.textColor = -1;
            // Negative width, height and text size defer those sizes to the bounds at draw time.
            this.width = -1;
            this.height = -1;
            this.shape = new RectShape();
            this.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
            this.textSize = -1;
            this.bold = false;
        }

        public Builder(final byte b) {
            this();
        }
    }

    public interface Options
    {
        Options width(final int width);

        Options height(final int height);

        Options textColor(final int textColor);

        Options defaultTextSize();

        Options bold();

        Options endConfig();

        ShapeChooser shape();
    }

    public interface ShapeChooser
    {
        TextShapeDrawable circle(final String text, final int fillColor);

        Options rect();

        TextShapeDrawable build(final String text, final int fillColor);
    }
}

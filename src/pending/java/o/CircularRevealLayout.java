/*
 * A layout that hands circular-reveal behaviour to a CircularRevealHelper, forwarding reveal start
 * and finish, reveal info, scrim colour and overlay drawable to it. The helper draws the view and
 * reads opacity through superDraw and superIsOpaque, which reach the base layout's own drawing and
 * opacity without going back into these overrides.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class CircularRevealLayout extends BaseLayout implements CircularRevealView {
    private final CircularRevealHelper revealHelper;

    public CircularRevealLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public CircularRevealLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.revealHelper = new CircularRevealHelper(this);
    }

    @Override
    public final void startReveal() {
        this.revealHelper.startReveal();
    }

    @Override
    public final void finishReveal() {
        this.revealHelper.finishReveal();
    }

    @Override
    public void setRevealInfo(CircularRevealView.RevealInfo revealInfo) {
        this.revealHelper.setRevealInfo(revealInfo);
    }

    @Override
    public final CircularRevealView.RevealInfo getRevealInfo() {
        return this.revealHelper.getRevealInfo();
    }

    @Override
    public void setCircularRevealScrimColor(int i) {
        CircularRevealHelper helper = this.revealHelper;
        // Updates go straight into the helper's paint, then the helper's view is invalidated so
        // the next draw uses the new colour.
        helper.scrimPaint.setColor(i);
        helper.view.invalidate();
    }

    @Override
    public final int getCircularRevealScrimColor() {
        return this.revealHelper.scrimPaint.getColor();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        CircularRevealHelper helper = this.revealHelper;
        helper.overlayDrawable = drawable;
        helper.view.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The field is assigned only after super() returns, so it is null for any draw made while
        // the base constructor runs; plain drawing is used then.
        if (this.revealHelper != null) {
            this.revealHelper.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public final void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public boolean isOpaque() {
        if (this.revealHelper != null) {
            CircularRevealHelper helper = this.revealHelper;
            // Opaque only when the base layout is opaque and no reveal is in progress.
            return helper.host.superIsOpaque() && !helper.isRevealing();
        }
        return super.isOpaque();
    }

    @Override
    public final boolean superIsOpaque() {
        return super.isOpaque();
    }
}

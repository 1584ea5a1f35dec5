/*
 * Shows an animated camera focus marker centered on a given point and tints it with the autofocus
 * result. The constructor sizes the square view from the screen and positions it. Attaching to a
 * window builds the frame and target images and starts their animations. FocusAnimationListener
 * sets the shared animating flag during the frame animation, and onAutoFocus uses that flag with
 * focusPending to decide whether a FocusIndicatorDismissTask is posted now or after the animation
 * ends.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import shared.AppContext;

import java.util.Random;

public class FocusIndicatorLayout extends RelativeLayout implements Camera.AutoFocusCallback {
    private final Point center;
    private AppCompatImageView frameView;
    private Random random = new Random();
    boolean animating;
    private int animationDuration;
    ViewGroup parentGroup;
    boolean focusPending;
    private AppCompatImageView targetView;
    private int size;
    private Interpolator interpolator;

    /**
     * Holds the creation arguments; the layout constructor reads only center from it.
     */
    public static final class FocusIndicatorConfig {
        public final Context context;
        final Point center;

        public FocusIndicatorConfig(Context context, Point center) {
            this.context = context;
            this.center = center;
        }
    }

    /**
     * Public entry point; the byte argument is not used and the call goes straight to the private
     * constructor.
     */
    public FocusIndicatorLayout(Context context, FocusIndicatorConfig focusIndicatorConfig, byte ignored) {
        this(context, focusIndicatorConfig);
    }

    private FocusIndicatorLayout(Context context, FocusIndicatorConfig focusIndicatorConfig) {
        super(context);
        this.center = focusIndicatorConfig.center;
        this.animationDuration = 0;
        // size is still 0 on a fresh instance, so it is always computed from the display here.
        // Example: a 1080 by 1920 phone gives min 1080, and 1080 × 33.3 / 100 = 359.64, truncated
        // to 359 pixels.
        if (this.size == 0) {
            Display defaultDisplay = ((WindowManager) this.getContext().getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            int smallestScreenDimension = Math.min(point.x, point.y);
            // Percentage of the shorter screen side.
            this.size = (int) (((float) smallestScreenDimension) * (AppContext.instance.isTablet() ? 25.0f : 33.3f) / 100.0f);
        }
        this.setLayoutParams(new LayoutParams(this.size, this.size));
        this.measure(0, 0);
        // Offsets by half the measured size so the view's middle sits on center rather than its
        // top-left corner.
        this.setX(this.center.x - this.getMeasuredWidth() / 2);
        this.setY(this.center.y - this.getMeasuredHeight() / 2);
        this.setAlpha(1.0f);
        if (this.interpolator == null) {
            this.interpolator = new OvershootInterpolator(3.0f);
        }
        // animationDuration was set to 0 just above, so this always yields 800 ms.
        if (this.animationDuration == 0) {
            this.animationDuration = 800;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clipping is turned off on the parent and on this view so children rotated and scaled by
        // the animations can draw beyond the view's bounds.
        this.parentGroup = (ViewGroup) this.getParent();
        if (this.parentGroup != null) {
            this.parentGroup.setClipChildren(false);
            this.parentGroup.setClipToPadding(false);
        }
        this.setClipChildren(false);
        this.setClipToPadding(false);
        // frameView exists only from here on, so onAutoFocus must not run before the view is
        // attached.
        this.frameView = new AppCompatImageView(this.getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.frameView.setLayoutParams(layoutParams);
        this.frameView.setImageResource(com.reckitt.eventapp.R.drawable.vector_camera_frame);
        this.frameView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        this.addView(this.frameView);
        this.targetView = new AppCompatImageView(this.getContext());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.targetView.setLayoutParams(layoutParams);
        this.targetView.setImageResource(com.reckitt.eventapp.R.drawable.vector_camera_target);
        this.targetView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        this.addView(this.targetView);
        // Frame: turns from a randomly chosen -45 or 45 degrees back to 0 while shrinking to 70%,
        // both around its center with the overshoot interpolator; fill-after keeps the end state.
        Animation rotateAnimation = new RotateAnimation(this.random.nextBoolean()
                                                                ? -45f
                                                                : 45f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(this.interpolator);
        rotateAnimation.setDuration(this.animationDuration);
        Animation scaleAnimation = new ScaleAnimation(1.0f,
                                                      0.7f, 1.0f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(this.animationDuration);
        scaleAnimation.setInterpolator(this.interpolator);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        // Only the frame animation reports start and end, so animating reflects the frame alone.
        animationSet.setAnimationListener(new FocusAnimationListener(this));
        this.frameView.startAnimation(animationSet);
        // Target: turns from a random -15 or 15 degrees to 0 and grows from 15% to 35% over the
        // full duration, while fading in over a third of it (800 / 3 = 266 ms).
        Animation rotateAnimation2 = new RotateAnimation(this.random.nextBoolean()
                                                                 ? -15.0f
                                                                 : 15.0f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation2.setInterpolator(this.interpolator);
        rotateAnimation2.setDuration(this.animationDuration);
        Animation scaleAnimation2 = new ScaleAnimation(0.15f,
                                                       0.35f, 0.15f, 0.35f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(this.animationDuration);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(this.animationDuration / 3);
        AnimationSet animationSet2 = new AnimationSet(false);
        animationSet2.addAnimation(alphaAnimation);
        animationSet2.addAnimation(rotateAnimation2);
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.setFillAfter(true);
        animationSet2.setFillEnabled(true);
        this.targetView.startAnimation(animationSet2);
    }

    @Deprecated
    public void onAutoFocus(boolean success, Camera camera) {
        // Tints the frame with one of two colors depending on success, replacing the earlier color
        // filter.
        this.frameView.setColorFilter(Color.parseColor(success
                                                               ? "#00E50B"
                                                               : "#FF7200"), PorterDuff.Mode.SRC_ATOP);
        // While the frame animation runs, the follow-up is deferred to its end.
        if (this.animating) {
            this.focusPending = true;
        } else {
            // Not animating, so the task is posted directly, 250 ms later instead of the 100 ms
            // used after an animation ends.
            this.postDelayed(new FocusIndicatorDismissTask(this), 250L);
        }
    }
}

/*
 * Hosts a ViewPager as its first child and routes this container's touches to it. Child clipping
 * is turned off, so pages can draw outside the pager's bounds. Page change callbacks make it
 * redraw while a scroll is in progress.
 */
package o;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    private boolean isScrolling = false;

    private Point center = new Point();
    private Point touchPoint = new Point();

    public PagerContainer(Context context) {
        super(context);
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        try {
            viewPager = (ViewPager) getChildAt(0);
            // If child 0 is missing or is not a ViewPager, the cast or this call fails and is
            // reported as an IllegalStateException.
            viewPager.setOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchPoint.x = (int) event.getX();
            touchPoint.y = (int) event.getY();
        }

        // Each event is shifted by the same offset, so the pager sees the gesture starting at its
        // center with the same relative movement. Example: in a 400x200 container the center is
        // (200, 100), and a press at (50, 80) is moved by (150, 20).
        event.offsetLocation(center.x - touchPoint.x, center.y - touchPoint.y);

        return viewPager.dispatchTouchEvent(event);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // Pages outside the pager's bounds are drawn by this container, so it redraws on every
        // scroll step while scrolling.
        if (isScrolling)
            invalidate();
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int scrollState) {
        isScrolling = scrollState != ViewPager.SCROLL_STATE_IDLE;
    }
}

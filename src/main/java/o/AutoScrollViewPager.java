/*
 * Page carousel that advances itself on a timer. A handler message with what 0 moves one page in
 * the set direction, wrapping at the ends when cycle is on, then reposts itself after interval ms,
 * so the loop runs from startAutoScroll until stopAutoScroll or detachment clears it. Touches can
 * pause and resume that loop, and slideBorderMode decides how drags past the first or last page
 * are handled. Transition speed is controlled by swapping ViewPager's internal scroller for a
 * FixedSpeedScroller whose factor setScrollDurationFactor sets.
 */
package o;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import common.ErrorReporter;

public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;


    /**
     * Equals 1; 0 moves backward (current item minus one), and any other value moves forward.
     */
    int direction = ViewPager.SCROLL_STATE_DRAGGING;


    boolean cycle = true;


    private boolean stopScrollWhenTouch = true;


    /**
     * Equals 0, which turns off the border handling in onTouchEvent; 2 hands edge drags to the
     * parent, and 1 jumps to the opposite end.
     */
    private int slideBorderMode = ViewPager.SCROLL_STATE_IDLE;


    boolean borderAnimation = true;


    private boolean isAutoScrolling = false;


    /**
     * Set only when a touch paused auto scrolling, so ACTION_UP restarts the loop only in that
     * case.
     */
    private boolean isTouching = false;
    private float touchX = 0.0f;
    private float downX = 0.0f;

    private FixedSpeedScroller scroller = null;




    private Handler handler = new AutoScrollHandler();



    final class AutoScrollHandler extends Handler {
        private AutoScrollViewPager owner;

        AutoScrollHandler() {
            owner = AutoScrollViewPager.this;
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                AutoScrollViewPager fragmentNavigationMonitor = owner;
                PagerAdapter adapter = fragmentNavigationMonitor.getAdapter();
                int currentItem = fragmentNavigationMonitor.getCurrentItem();
                if (adapter != null) {
                    int count = adapter.getCount();
                    // Needs at least two pages, since SCROLL_STATE_DRAGGING is 1. Example: count
                    // 3, current 2, forward gives 3 == count, so with cycle on it goes to item 0,
                    // animated per borderAnimation; with cycle off the page stays put.
                    if (count > SCROLL_STATE_DRAGGING) {
                        currentItem = fragmentNavigationMonitor.direction == 0 ? currentItem - 1 : currentItem + 1;
                        if (currentItem < 0) {
                            if (fragmentNavigationMonitor.cycle) {
                                fragmentNavigationMonitor.setCurrentItem(count - 1, fragmentNavigationMonitor.borderAnimation);
                            }
                        } else if (currentItem == count) {
                            if (fragmentNavigationMonitor.cycle) {
                                fragmentNavigationMonitor.setCurrentItem(0, fragmentNavigationMonitor.borderAnimation);
                            }
                        } else {
                            fragmentNavigationMonitor.setCurrentItem(currentItem, true);
                        }
                    }
                }
                AutoScrollViewPager fragmentNavigationMonitor2 = owner;
                // Rescheduling happens even when no page moved, so the timer keeps ticking;
                // removing first keeps only one tick pending.
                fragmentNavigationMonitor2.handler.removeMessages(0);
                fragmentNavigationMonitor2.handler.sendEmptyMessageDelayed(0, fragmentNavigationMonitor2.interval);
            }
        }
    }





    public AutoScrollViewPager(Context context) {
        super(context);
        initScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScroller();
    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Drops pending ticks so the self-reposting handler stops once the view leaves the
            // window.
            handler.removeCallbacksAndMessages(null);
        }
    }



    public final void startAutoScroll() {
        isAutoScrolling = true;
        long interval = this.interval;
        // Removing before sending keeps repeated calls from running parallel tick loops.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, interval);
    }


    public final void stopAutoScroll() {
        isAutoScrolling = false;
        handler.removeMessages(0);
    }




    public void setScrollDurationFactor(double d) {
        scroller.scrollFactor = d;
    }

    /**
     * Replaces ViewPager's private mScroller through reflection with a FixedSpeedScroller built on
     * ViewPager's static sInterpolator; if any step throws, the error is reported and scroller
     * stays null.
     */
    private void initScroller() {
        try {
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            Field declaredField2 = ViewPager.class.getDeclaredField("sInterpolator");
            declaredField2.setAccessible(true);
            scroller = new FixedSpeedScroller(getContext(), (Interpolator) declaredField2.get(null));
            declaredField.set(this, scroller);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (stopScrollWhenTouch) {
            // A touch pauses auto scrolling and lifting the finger resumes it.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && isAutoScrolling) {
                isTouching = true;
                stopAutoScroll();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && isTouching) {
                isTouching = false;
                startAutoScroll();
            }
        }

        if (slideBorderMode == 2 || slideBorderMode == ViewPager.SCROLL_STATE_DRAGGING) {
            touchX = motionEvent.getX();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                downX = touchX;
            }

            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();

            // True when dragging right on the first page or left on the last, that is, past an
            // end.
            if ((currentItem == 0 && downX < touchX) || (currentItem == count - 1 && downX > touchX)) {
                if (slideBorderMode == 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    if (count > ViewPager.SCROLL_STATE_DRAGGING) {
                        // Jumps to the mirrored end: with 5 pages, item 0 goes to 4 and item 4
                        // goes to 0.
                        setCurrentItem(count - currentItem - ViewPager.SCROLL_STATE_DRAGGING, borderAnimation);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onTouchEvent(motionEvent);
            }
        }
        // Outside the border cases the parent is kept from intercepting, so the pager keeps the
        // gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(motionEvent);
    }

    public void setInterval(long j) {
        interval = j;
    }

    public void setDirection(int i) {
        direction = i;
    }

    public void setCycle(boolean z) {
        cycle = z;
    }

    public void setStopScrollWhenTouch(boolean z) {
        stopScrollWhenTouch = z;
    }

    public void setSlideBorderMode(int i) {
        slideBorderMode = i;
    }

    public void setBorderAnimation(boolean z) {
        borderAnimation = z;
    }
}

/*
 * Spaces updates by a fixed interval measured from the last completed one, using the uptime clock.
 * Subclasses call shouldDelayUpdate to check the wait, markUpdateAsDone to record completion, and
 * issueUpdateDelay to post message 0 to a lazily created DelayHandler once the remaining wait has
 * passed.
 */
package app;

import android.os.Handler;
import android.os.SystemClock;

import com.prirero.android.appreload.BaseAppReloadReceiver;

import o.DelayListener;

public abstract class DelayedUpdateReceiver extends BaseAppReloadReceiver implements DelayListener
{
    private long lastUpdateTime;
    private Handler delayHandler;
    
    public void issueUpdateDelay() {
        // A queued message 0 means a delayed update is already pending, so repeated calls collapse
        // into one.
        if (!this.getDelayHandler().hasMessages(0)) {
            this.getDelayHandler().sendEmptyMessageDelayed(0, this.getDelayFromNow());
        }
    }
    
    protected boolean shouldDelayUpdate() {
        return SystemClock.uptimeMillis() <= this.getEndOfDelayInterval();
    }
    
    protected void markUpdateAsDone() {
        this.lastUpdateTime = SystemClock.uptimeMillis();
    }
    
    private long getDelayFromNow() {
        final long now = SystemClock.uptimeMillis();
        // Clamped to zero once the interval has ended, so the message is then sent without delay.
        return Math.max(this.getEndOfDelayInterval(), now) - now;
    }
    
    private long getEndOfDelayInterval() {
        return this.lastUpdateTime + DelayHandler.DELAY_INTERVAL_MS;
    }
    
    private Handler getDelayHandler() {
        if (this.delayHandler == null) {
            this.delayHandler = new DelayHandler(this);
        }
        return this.delayHandler;
    }
}

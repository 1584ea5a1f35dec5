/*
 * Picks one display from the system DisplayManager and derives a capped, landscape-ordered size
 * from it. getInstance hands out a single lazily built instance. getSize asks getDisplay for the
 * chosen display, normalises and caps its real size, then passes the result to the SizeSelector.
 */
package o;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

public final class DisplaySizeHelper {

    private static final Size DEFAULT_MAX_SIZE = new Size(1920, 1080);

    private static volatile DisplaySizeHelper instance;

    private static final Object INSTANCE_LOCK = new Object();

    volatile Size cachedSize = null;

    private final DisplayManager displayManager;

    private final SizeSelector sizeSelector = new SizeSelector();

    private DisplaySizeHelper(Context context) {
        this.displayManager = (DisplayManager) context.getSystemService("display");
    }

    /**
     * Double-checked locking on the volatile field means only the context passed by the first call
     * is used; contexts from later calls are ignored.
     */
    public static DisplaySizeHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    instance = new DisplaySizeHelper(context);
                }
            }
        }
        return instance;
    }

    public final Display getDisplay() {
        int i = -1;
        // A lone display is returned even when it is off. With several displays, those in state 1
        // (Display.STATE_OFF) are skipped and the largest real pixel area wins, with ties kept by
        // the earlier display because the test is strictly greater. An empty array, or several
        // displays that are all off, reaches the exception.
        Display[] displays = this.displayManager.getDisplays();
        if (displays.length == 1) {
            return displays[0];
        }
        Display display = null;
        int length = displays.length;
        int i2 = 0;
        while (i2 < length) {
            Display display2 = displays[i2];
            if (display2.getState() == 1) {
                display2 = display;
            } else {
                Point point = new Point();
                display2.getRealSize(point);
                if (point.x * point.y > i) {
                    i = point.x * point.y;
                } else {
                    display2 = display;
                }
            }
            i2++;
            display = display2;
        }
        if (display != null) {
            return display;
        }
        throw new IllegalArgumentException(
            "No display can be found from the input display manager!");
    }

    final Size getSize() {
        Point point = new Point();
        getDisplay().getRealSize(point);
        // Puts the longer side first, so 1080x2400 becomes 2400x1080; its area of 2,592,000
        // exceeds 1920x1080's 2,073,600, so the default size is used instead.
        Size size = point.x > point.y ? new Size(point.x, point.y) : new Size(point.y, point.x);
        if (size.getWidth() * size.getHeight() > DEFAULT_MAX_SIZE.getWidth() * DEFAULT_MAX_SIZE.getHeight()) {
            size = DEFAULT_MAX_SIZE;
        }
        return this.sizeSelector.select(size);
    }
}

/*
 * Stand-in for CameraX's androidx.camera.view.PreviewView (camera-view is not served by any
 * registry). A camera is a device: this view shows no camera frames, it is an empty frame that
 * layouts can hold (fragment_scanner_camera); its surface provider receives nothing.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** The frame shown now; none, as no frame ever arrives. */
    public Bitmap getBitmap() {
        return null;
    }
}

/*
 * Stand-in for CameraX's ImageProxy under the name the project gives it (app.CameraFrame; CameraX
 * is not served): one camera frame, its picture and the degrees it must be turned to stand upright.
 * No camera delivers one here (see FrameAnalysis).
 */
package app;

import android.graphics.Bitmap;

public final class CameraFrame implements AutoCloseable {
    private final Bitmap bitmap;
    private final int rotationDegrees;

    public CameraFrame(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }

    public Bitmap toBitmap() {
        return bitmap;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void close() {
    }
}

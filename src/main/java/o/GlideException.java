/*
 * Produces a blurred, darkened copy of an activity snapshot plus a tint color and hands both to a
 * ResultCallback. applyBlur starts a BlurTask from the UI thread. There, onPreExecute captures the
 * bitmap and derives the tint. doInBackground then runs a two-pass stack blur of radius 20 on a
 * worker thread and paints scrimColor over the result, and onPostExecute delivers the bitmap and
 * color back on the UI thread. The three steps share state only through the task's bitmap and
 * color fields, in that order.
 */
package o;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;

import java.lang.reflect.Array;

/**
 * Blurs a snapshot of an activity in the background and darkens it with a scrim.
 */
final class GlideException {

    /**
     * The bitmap may be null when the capture returned null or the blur failed; the color is still
     * the one computed in onPreExecute.
     */
    public interface ResultCallback {
        void onResult(Bitmap bitmap, int color);
    }

    /**
     * Drawn over the blurred pixels with SRC_ATOP, so it darkens the image without changing its
     * alpha.
     */
    private static final int scrimColor = Color.argb(186, 28, 28, 28);

    /**
     * Execution is posted through runOnUiThread so the task is started, and its onPreExecute
     * capture runs, on the UI thread whatever thread calls this.
     */
    public static void applyBlur(Activity activity, ResultCallback resultCallback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                new BlurTask(activity, resultCallback).execute(new Void[0]);
            }
        });
    }

    /**
     * A fresh task is created per applyBlur call because an AsyncTask instance can be executed
     * only once.
     */
    static final class BlurTask extends AsyncTask {
        private final Activity activity;
        private Bitmap bitmap;
        private final ResultCallback callback;
        private int color;

        public BlurTask(Activity activity, ResultCallback resultCallback) {
            this.activity = activity;
            this.callback = resultCallback;
            this.color = 0xFF000000;
        }

        @Override
        protected final void onPreExecute() {
            // Runs on the UI thread before doInBackground, which then reads this field.
            this.bitmap = ActivitySnapshot.capture(this.activity, 2, 2, true);
            float[] hsv = new float[3];
            int averageColor = 0xFF000000;
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                // An unfiltered 1x1 downscale yields one sampled pixel; with no bitmap the color
                // stays opaque black.
                averageColor = Bitmap.createScaledBitmap(bitmap, 1, 1, false).getPixel(0, 0);
            }
            Color.colorToHSV(averageColor, hsv);
            // Brightness is forced to 0.3 and alpha to 242 while hue and saturation are kept;
            // black gives HSV (0, 0, 0), so the tint becomes a dark gray.
            hsv[2] = 0.3f;
            this.color = Color.HSVToColor(242, hsv);
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                try {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int size = width * height;
                    int[] pixels = new int[size];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    int maxX = width - 1;
                    int maxY = height - 1;
                    int[] red = new int[size];
                    int[] green = new int[size];
                    int[] blue = new int[size];
                    // Reused by both passes: first as column indices, then as row offsets. It is
                    // sized for the longer side.
                    int[] limits = new int[Math.max(width, height)];
                    // The weights 21 - |i| for i in -20..20 sum to 441, so a weighted sum divided
                    // by 441 is an average; 256 * 441 = 112896 covers every sum up to 255 * 441.
                    int[] divide = new int[112896];
                    for (int i = 0; i < 112896; i++) {
                        divide[i] = i / 441;
                    }
                    Class cls = Integer.TYPE;
                    // Ring buffer of the 41 pixels in the current window, three channels each.
                    int[][] stack = (int[][]) Array.newInstance(cls, new int[]{41, 3});

                    // Horizontal pass of a stack blur with radius 20.
                    int index = 0;
                    int rowStart = 0;
                    // At the start of each row, index equals rowStart, because both advance by
                    // width per row.
                    for (int y = 0; y < height; y++) {
                        int sumRed = 0;
                        int sumGreen = 0;
                        int sumBlue = 0;
                        int inRed = 0;
                        int inGreen = 0;
                        int inBlue = 0;
                        int outRed = 0;
                        int outGreen = 0;
                        int outBlue = 0;
                        // Seeds the window around column 0, clamping offsets below 0 to column 0
                        // and above maxX to maxX. The 21 entries with i <= 0 go into the out sums
                        // and the 20 with i > 0 into the in sums.
                        for (int i = -20; i <= 20; i++) {
                            int pixel = pixels[index + Math.min(maxX, Math.max(i, 0))];
                            int[] entry = stack[i + 20];
                            entry[0] = pixel >> 16 & 0xff;
                            entry[1] = pixel >> 8 & 0xff;
                            entry[2] = pixel & 0xff;
                            int weight = 21 - Math.abs(i);
                            sumRed += entry[0] * weight;
                            sumGreen += entry[1] * weight;
                            sumBlue += entry[2] * weight;
                            if (i > 0) {
                                inRed += entry[0];
                                inGreen += entry[1];
                                inBlue += entry[2];
                            } else {
                                outRed += entry[0];
                                outGreen += entry[1];
                                outBlue += entry[2];
                            }
                        }
                        // Index 20 is the window center, column x itself.
                        int stackPointer = 20;
                        for (int x = 0; x < width; x++) {
                            red[index] = divide[sumRed];
                            green[index] = divide[sumGreen];
                            blue[index] = divide[sumBlue];
                            // (stackPointer - 20 + 41) % 41 is the oldest, leftmost slot; its
                            // values are saved and then overwritten with the pixel entering on the
                            // right.
                            int[] entry = stack[(stackPointer - 20 + 41) % 41];
                            int oldRed = entry[0];
                            int oldGreen = entry[1];
                            int oldBlue = entry[2];
                            if (y == 0) {
                                // Filled only on the first row and reused for the rest, since
                                // every row has the same width. With width 30, x = 5 gives min(26,
                                // 29) = 26 and x = 15 clamps to 29.
                                limits[x] = Math.min(x + 20 + 1, maxX);
                            }
                            int pixel = pixels[rowStart + limits[x]];
                            entry[0] = pixel >> 16 & 0xff;
                            entry[1] = pixel >> 8 & 0xff;
                            entry[2] = pixel & 0xff;
                            inRed += entry[0];
                            inGreen += entry[1];
                            inBlue += entry[2];
                            // Adding the in sum and subtracting the out sum shifts every weight by
                            // one step, which keeps the sum equal to the next column's weighted
                            // total.
                            sumRed = sumRed - outRed + inRed;
                            sumGreen = sumGreen - outGreen + inGreen;
                            sumBlue = sumBlue - outBlue + inBlue;
                            stackPointer++;
                            stackPointer %= 41;
                            // The new center moves from the in half to the out half, and the
                            // removed oldest pixel leaves the out sum.
                            int[] next = stack[stackPointer % 41];
                            outRed = outRed - oldRed + next[0];
                            outGreen = outGreen - oldGreen + next[1];
                            outBlue = outBlue - oldBlue + next[2];
                            inRed -= next[0];
                            inGreen -= next[1];
                            inBlue -= next[2];
                            index++;
                        }
                        rowStart += width;
                    }

                    // Vertical pass, writing opaque pixels back.
                    for (int x = 0; x < width; x++) {
                        // The offset starts 20 rows above row 0; max(0, offset) clamps those rows
                        // to row 0.
                        int offset = width * -20;
                        int sumRed = 0;
                        int sumGreen = 0;
                        int sumBlue = 0;
                        int inRed = 0;
                        int inGreen = 0;
                        int inBlue = 0;
                        int outRed = 0;
                        int outGreen = 0;
                        int outBlue = 0;
                        for (int i = -20; i <= 20; i++) {
                            int source = Math.max(0, offset) + x;
                            int[] entry = stack[i + 20];
                            entry[0] = red[source];
                            entry[1] = green[source];
                            entry[2] = blue[source];
                            int weight = 21 - Math.abs(i);
                            sumRed += red[source] * weight;
                            sumGreen += green[source] * weight;
                            sumBlue += blue[source] * weight;
                            if (i > 0) {
                                inRed += entry[0];
                                inGreen += entry[1];
                                inBlue += entry[2];
                            } else {
                                outRed += entry[0];
                                outGreen += entry[1];
                                outBlue += entry[2];
                            }
                            // Once i reaches maxY the offset stops advancing, so window rows past
                            // the bottom repeat the last row; with height 3, rows for i >= 2 all
                            // read row 2.
                            if (i < maxY) {
                                offset += width;
                            }
                        }
                        int target = x;
                        int stackPointer = 20;
                        for (int y = 0; y < height; y++) {
                            // Reads the horizontally blurred channels and writes opaque ARGB back
                            // into pixels in place.
                            pixels[target] = divide[sumRed] << 16 | 0xFF000000 | divide[sumGreen] << 8 | divide[sumBlue];
                            int[] entry = stack[(stackPointer - 20 + 41) % 41];
                            int oldRed = entry[0];
                            int oldGreen = entry[1];
                            int oldBlue = entry[2];
                            if (x == 0) {
                                // Row start offsets, clamped to the last row, are computed on the
                                // first column and reused for all others.
                                limits[y] = Math.min(y + 21, maxY) * width;
                            }
                            int source = limits[y] + x;
                            entry[0] = red[source];
                            entry[1] = green[source];
                            entry[2] = blue[source];
                            inRed += entry[0];
                            inGreen += entry[1];
                            inBlue += entry[2];
                            sumRed = sumRed - outRed + inRed;
                            sumGreen = sumGreen - outGreen + inGreen;
                            sumBlue = sumBlue - outBlue + inBlue;
                            stackPointer++;
                            stackPointer %= 41;
                            int[] next = stack[stackPointer];
                            outRed = outRed - oldRed + next[0];
                            outGreen = outGreen - oldGreen + next[1];
                            outBlue = outBlue - oldBlue + next[2];
                            inRed -= next[0];
                            inGreen -= next[1];
                            inBlue -= next[2];
                            target += width;
                        }
                    }
                    // The blur only changes the bitmap once the pixels are written back here, and
                    // the scrim is painted after that.
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    Canvas canvas = new Canvas(this.bitmap);
                    canvas.drawColor(GlideException.scrimColor, PorterDuff.Mode.SRC_ATOP);
                } catch (ArrayIndexOutOfBoundsException ignored) {
                    // Either failure drops the bitmap to null, and the callback then receives null
                    // with the already computed color.
                    this.bitmap = null;
                } catch (OutOfMemoryError ignored) {
                    this.bitmap = null;
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            // Runs on the UI thread after doInBackground, whether or not the blur succeeded.
            this.callback.onResult(this.bitmap, this.color);
        }
    }
}

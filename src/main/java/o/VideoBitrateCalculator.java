package o;

import android.util.Range;

/** Scales a reference bit rate to another frame rate and size, within the encoder's range. */
public final class VideoBitrateCalculator {
    private VideoBitrateCalculator() {
    }

    public static int scaleAndClampBitrate(int baseBitrate, int frameRate, int baseFrameRate, int width, int baseWidth,
            int height, int baseHeight, Range<Integer> bitrateRange) {
        double scaled = baseBitrate * ((double) frameRate / baseFrameRate) * ((double) width / baseWidth)
                * ((double) height / baseHeight);
        return bitrateRange.clamp((int) scaled);
    }
}

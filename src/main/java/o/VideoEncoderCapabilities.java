package o;

import android.util.Range;

/** What a video encoder supports: its frame-rate and bit-rate ranges. */
public interface VideoEncoderCapabilities {
    /** The frame-rate range of an encoder that names none. */
    Range<Integer> DEFAULT_FRAME_RATE_RANGE = new Range<>(0, 0);

    Range<Integer> getSupportedFrameRateRange();

    Range<Integer> getSupportedBitrateRange();
}

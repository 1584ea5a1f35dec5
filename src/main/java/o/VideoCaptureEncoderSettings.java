/*
 * Produces a 30 fps video encoder config for a target size. Its bitrate comes from
 * VideoBitrateCalculator, given a fixed 14,000,000 reference at 1280x720 and 30 fps together with
 * the encoder's supported bitrate range.
 */
package o;

import android.util.Range;

public final class VideoCaptureEncoderSettings implements VideoEncoderSettings {
    /**
     * Reference resolution tied to the 14,000,000 bitrate; the target width and height are passed
     * alongside its width and height.
     */
    private static final android.util.Size MAX_PREVIEW_SIZE = new android.util.Size(1280, 720);
    private final VideoEncoderCapabilities capabilities;
    private final String mimeType;
    private final android.util.Size size;

    public VideoCaptureEncoderSettings(String mimeType, VideoEncoderCapabilities videoEncoderCapabilities, android.util.Size size) {
        this.mimeType = mimeType;
        this.capabilities = videoEncoderCapabilities;
        this.size = size;
    }

    @Override
    public final Object get() {
        Range<Integer> frameRateRange = this.capabilities.getSupportedFrameRateRange();
        if (!VideoEncoderCapabilities.DEFAULT_FRAME_RATE_RANGE.equals(frameRateRange)) {
            frameRateRange.contains(Integer.valueOf(30));
        }
        Range<Integer> bitrateRange = this.capabilities.getSupportedBitrateRange();
        // Reference and target frame rates are both 30 here, whereas the camera variant takes its
        // reference rate from a profile.
        int bitRate = VideoBitrateCalculator.scaleAndClampBitrate(14000000, 30, 30, this.size.getWidth(), MAX_PREVIEW_SIZE.getWidth(), this.size.getHeight(), MAX_PREVIEW_SIZE.getHeight(), bitrateRange);
        return VideoEncoderConfig.builder().setMimeType(this.mimeType).setResolution(this.size).setBitrate(bitRate).setFrameRate(30).build();
    }
}

/*
 * Builds a video encoder config fixed at 30 fps for a target size. The bitrate comes from
 * VideoBitrateCalculator, given a reference profile's bitrate, frame rate and dimensions together
 * with the encoder's supported bitrate range.
 */
package o;

import android.util.Range;

public final class CameraVideoEncoderSettings implements VideoEncoderSettings {
    private final VideoProfile config;
    private final VideoEncoderCapabilities capabilities;
    private final String mimeType;
    private final android.util.Size size;

    public CameraVideoEncoderSettings(String mimeType, VideoEncoderCapabilities videoEncoderCapabilities, android.util.Size size, VideoProfile config) {
        this.mimeType = mimeType;
        this.capabilities = videoEncoderCapabilities;
        this.size = size;
        this.config = config;
    }

    @Override
    public final Object get() {
        Range<Integer> frameRateRange = this.capabilities.getSupportedFrameRateRange();
        if (!VideoEncoderCapabilities.DEFAULT_FRAME_RATE_RANGE.equals(frameRateRange)) {
            frameRateRange.contains(Integer.valueOf(30));
        }
        Range<Integer> bitrateRange = this.capabilities.getSupportedBitrateRange();
        // Arguments pair each target value with the profile's value: 30 with the profile frame
        // rate, target width with profile width, and target height with profile height.
        int bitRate = VideoBitrateCalculator.scaleAndClampBitrate(this.config.getBitrate(), 30, this.config.getFrameRate(), this.size.getWidth(), this.config.getWidth(), this.size.getHeight(), this.config.getHeight(), bitrateRange);
        return VideoEncoderConfig.builder().setMimeType(this.mimeType).setResolution(this.size).setBitrate(bitRate).setFrameRate(30).build();
    }
}

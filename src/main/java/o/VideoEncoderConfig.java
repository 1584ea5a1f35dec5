/*
 * Holds a video encoder's mime type, size, bit rate and frame rate as final fields. The Builder
 * gathers them through setters that each return the builder for chaining, and build() copies them
 * into a new config. A value that was never set stays null or zero.
 */
package o;

import android.util.Size;

/** A video encoder's settings: mime type, size, bit rate and frame rate. */
public final class VideoEncoderConfig {
    public final String mimeType;
    public final Size resolution;
    public final int bitrate;
    public final int frameRate;

    /**
     * Copies each builder field, so setters called on the builder afterwards leave this config
     * unchanged.
     */
    private VideoEncoderConfig(Builder builder) {
        this.mimeType = builder.mimeType;
        this.resolution = builder.resolution;
        this.bitrate = builder.bitrate;
        this.frameRate = builder.frameRate;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String mimeType;
        private Size resolution;
        private int bitrate;
        private int frameRate;

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setResolution(Size resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public VideoEncoderConfig build() {
            return new VideoEncoderConfig(this);
        }
    }
}

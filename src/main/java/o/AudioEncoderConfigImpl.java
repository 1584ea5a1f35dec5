/*
 * Holds an audio encoder configuration built through the nested Builder. The builder keeps each
 * numeric setting as an Integer, so null means not set. autoBuild throws until all five settings
 * are present, then copies them into the private constructor. Setters return the builder for
 * chaining, and setMimeType rejects null at once rather than at build time.
 */
package o;

/** The value class behind `AudioEncoderConfig.builder()`: the five settings its builder collects. */
final class AudioEncoderConfigImpl extends AudioEncoderConfig {
    private final String mimeType;
    private final int profile;
    private final int bitRate;
    private final int sampleRate;
    private final int channelCount;

    /**
     * Private, so instances come only from Builder.autoBuild, which has already checked every
     * value.
     */
    private AudioEncoderConfigImpl(String mimeType, int profile, int bitRate, int sampleRate, int channelCount) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    @Override
    public String mimeType() {
        return mimeType;
    }

    @Override
    public int profile() {
        return profile;
    }

    @Override
    public int bitRate() {
        return bitRate;
    }

    @Override
    public int sampleRate() {
        return sampleRate;
    }

    @Override
    public int channelCount() {
        return channelCount;
    }

    static final class Builder extends AudioEncoderConfig.Builder {
        String mimeType;
        /**
         * Boxed, so an unset setting stays null, whereas a primitive int would default to 0 and
         * pass the check.
         */
        Integer profile;
        Integer bitRate;
        Integer sampleRate;
        Integer channelCount;

        @Override
        public AudioEncoderConfig.Builder setMimeType(String mimeType) {
            if (mimeType == null) {
                throw new NullPointerException("Null mimeType");
            }
            this.mimeType = mimeType;
            return this;
        }

        @Override
        public AudioEncoderConfig.Builder setProfile(int profile) {
            this.profile = profile;
            return this;
        }

        @Override
        public AudioEncoderConfig.Builder setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        @Override
        public AudioEncoderConfig.Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        @Override
        public AudioEncoderConfig.Builder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        @Override
        AudioEncoderConfig autoBuild() {
            // Example: setting only mimeType and profile leaves bitRate null, so this throws. A
            // value of 0 is accepted because only null is checked.
            if (mimeType == null || profile == null || bitRate == null || sampleRate == null || channelCount == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new AudioEncoderConfigImpl(mimeType, profile, bitRate, sampleRate, channelCount);
        }
    }
}

/*
 * Describes audio encoder settings and turns them into an Android MediaFormat. builder() returns
 * an implementation builder with the profile preset to -1. build() rejects an AAC mime type whose
 * profile equals EncoderConfig.PROFILE_NONE. toMediaFormat() sets sample rate, channel count and
 * bitrate, then adds a profile key only when the profile is not -1.
 */
package o;

import android.media.MediaFormat;

import java.util.Objects;

public abstract class AudioEncoderConfig implements EncoderConfig {
    public abstract String mimeType();

    public abstract int bitRate();

    public abstract int channelCount();

    public abstract int profile();

    public abstract int sampleRate();

    AudioEncoderConfig() {
    }

    public static Builder builder() {
        AudioEncoderConfigImpl.Builder createWith = new AudioEncoderConfigImpl.Builder();
        // Preset of -1 means no profile, so toMediaFormat adds no profile key unless a caller sets
        // one.
        createWith.profile = -1;
        return createWith;
    }

    @Override
    public final MediaFormat toMediaFormat() {
        MediaFormat format = MediaFormat.createAudioFormat(mimeType(), sampleRate(), channelCount());
        format.setInteger("bitrate", bitRate());
        if (profile() != -1) {
            // AAC takes its profile under the aac-profile key; any other mime type uses the
            // generic profile key.
            if (mimeType().equals("audio/mp4a-latm")) {
                format.setInteger("aac-profile", profile());
            } else {
                format.setInteger("profile", profile());
            }
        }
        return format;
    }

    public static abstract class Builder {
        Builder() {
        }

        public abstract Builder setBitRate(int i);

        public abstract Builder setChannelCount(int i);

        public abstract Builder setMimeType(String str);

        public abstract Builder setProfile(int i);

        public abstract Builder setSampleRate(int i);

        abstract AudioEncoderConfig autoBuild();

        public final AudioEncoderConfig build() {
            AudioEncoderConfig audioEncoderConfig = autoBuild();
            if (Objects.equals(audioEncoderConfig.mimeType(), "audio/mp4a-latm") && audioEncoderConfig.profile() == EncoderConfig.PROFILE_NONE) {
                throw new IllegalArgumentException("Encoder mime set to AAC, but no AAC profile was provided.");
            }
            return audioEncoderConfig;
        }
    }
}

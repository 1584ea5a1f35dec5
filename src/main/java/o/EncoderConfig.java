package o;

import android.media.MediaFormat;

/** An encoder's settings, as the media format the encoder is configured with. */
public interface EncoderConfig {
    int PROFILE_NONE = -1;

    MediaFormat toMediaFormat();
}

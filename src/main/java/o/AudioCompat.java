/*
 * Thin static wrappers that forward to the AudioCapabilities channel-count queries and to
 * AudioRecord.Builder.setContext, so callers reach these platform methods through one class.
 */
package o;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.util.Range;

public final class AudioCompat {
    public static int minInputChannelCount(MediaCodecInfo.AudioCapabilities capabilities) {
        return capabilities.getMinInputChannelCount();
    }

    public static Range<Integer>[] inputChannelCountRanges(
            MediaCodecInfo.AudioCapabilities capabilities) {
        return capabilities.getInputChannelCountRanges();
    }

    /**
     * Changes the given builder in place; nothing is returned.
     */
    public static void setContext(AudioRecord.Builder builder, Context context) {
        builder.setContext(context);
    }
}

package app;

/** The audio source's state and, in its error state, the cause (what `AudioStatsImpl` holds). */
public abstract class AudioStats {
    public abstract int getAudioState();

    public abstract Throwable getErrorCause();
}

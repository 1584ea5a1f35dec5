package app

import android.widget.ImageView.ScaleType

/**
 * Declared nowhere in the first commit: a state that gives a scale type (`ScaleTypeAudioState` holds a
 * fixed one). The program's scale types are ImageView's (see `ScaleMode`).
 */
internal abstract class AudioState {
    abstract fun getScaleType(): ScaleType
}

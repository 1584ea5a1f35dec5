package o

import androidx.compose.runtime.MutableState

/**
 * Holds the refreshing flag, the swipe flag and the animated offset.
 * @param isRefreshing initial value of the refreshing flag
 */
class RefreshIndicatorState(isRefreshing: Boolean) {
    val animatedOffset: `PreviewView$StreamState`<Float, getContentPaddingBottom> =
        `PreviewView$StreamState`(0f, missCount.AudioAttributesCompatParcelizer(Float.Companion), 0.01f)

    val mutex: `EnterExitTransitionKt$expandHorizontally$1` = `EnterExitTransitionKt$expandHorizontally$1`()
    /**
     * Starts from the constructor argument, while animating always starts false.
     */
    val refreshing: MutableState =
        `MediaBrowserCompat$ItemReceiver`.write(isRefreshing, null)
    val animating: MutableState =
        `MediaBrowserCompat$ItemReceiver`.write(false, null)

    internal suspend fun resetValue(newValue: Float) = animatedOffset.read(newValue)

    // Snaps the offset to its current value plus the given delta.
    internal suspend fun animateOffset(offset: Float) {
        // The casts throw ClassCastException if the held value is not
        // `WrapContentModifier$measure$1` or its result is not a Number. For example, current 12f
        // plus offset 3f sets 15f.
        animatedOffset.IconCompatParcelizer(
            ((animatedOffset.write.write as `WrapContentModifier$measure$1`).RemoteActionCompatParcelizer() as Number)
                .toFloat() + offset
        )
    }
}

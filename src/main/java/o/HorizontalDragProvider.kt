package o

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/**
 * Цвета, зависящие от состояния переключателя.
 */
public interface HorizontalDragProvider {
    /**
     * Each color is returned as a State that depends on enabled and the toggle state.
     */
    public fun trackColor(
        enabled: Boolean,
        state: ToggleableState,
        composer: UiComposer
    ): State<Color>

    /**
     * Depends on state only.
     */
    public fun iconColor(state: ToggleableState, composer: UiComposer): State<Color>

    public fun fillColor(
        enabled: Boolean,
        state: ToggleableState,
        composer: UiComposer
    ): State<Color>
}

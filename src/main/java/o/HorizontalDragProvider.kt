package o

import androidx.compose.ui.state.ToggleableState

/**
 * Цвета, зависящие от состояния переключателя.
 */
public interface HorizontalDragProvider {
    /**
     * Each color is returned as a ConfigProvider that depends on enabled and the toggle state.
     */
    public fun trackColor(
        enabled: Boolean,
        state: ToggleableState,
        composer: UiComposer
    ): ConfigProvider<ColorValue>

    /**
     * Depends on state only.
     */
    public fun iconColor(state: ToggleableState, composer: UiComposer): ConfigProvider<ColorValue>

    public fun fillColor(
        enabled: Boolean,
        state: ToggleableState,
        composer: UiComposer
    ): ConfigProvider<ColorValue>
}

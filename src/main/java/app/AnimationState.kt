/*
 * Holds a start point, an end point and an index as Compose mutable states, so readers recompose
 * when any of them change.
 */
package app

import androidx.compose.runtime.mutableStateOf

class AnimationState {

    @JvmField
    val endX = mutableStateOf(0.0f)

    @JvmField
    val index = mutableStateOf(0)

    @JvmField
    val endY = mutableStateOf(0.0f)

    @JvmField
    val startX = mutableStateOf(0.0f)

    @JvmField
    val startY = mutableStateOf(0.0f)
}

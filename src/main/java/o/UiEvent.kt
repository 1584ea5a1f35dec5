/*
 * Sealed root of UI events; PageChanged and Scan extend it.
 */
package o

sealed class UiEvent

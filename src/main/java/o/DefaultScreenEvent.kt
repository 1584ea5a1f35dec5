/*
 * One shared ScreenEvent instance that carries no state of its own.
 */
package o

internal object DefaultScreenEvent : ScreenEvent()

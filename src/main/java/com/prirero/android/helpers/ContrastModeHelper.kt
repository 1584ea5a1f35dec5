/*
 * Holds an optional appearance override and eight nullable colour slots, and maps a
 * ContrastModeColor to its slot with a fallback value. The public constructor builds it over
 * ThemeHelper.getInstance(), which colorParser then exposes. The two nested Runnables only forward
 * values they were built with to a callback when run.
 */
package com.prirero.android.helpers

import android.graphics.Color
import callbacks.CallbackHost

class ContrastModeHelper private constructor(private val themeHelper: ThemeHelper) {

    var appearance = Appearance.Default
    /**
     * True when appearance is set to either Dark or Light.
     */
    val hasCustomAppearance: Boolean get() = appearance != Appearance.Default
    /**
     * Each slot stays null until assigned, so resolveColor returns its default for it.
     */
    var primary: Int? = null
    var foreground1: Int? = null
    var foreground2: Int? = null
    var background1: Int? = null
    var background2: Int? = null
    var background3: Int? = null
    var background4: Int? = null
    var background5: Int? = null

    constructor() : this(ThemeHelper.getInstance())

    /**
     * A null color and an unset slot both yield defValue; for example, resolveColor(Primary) with
     * primary unset gives Color.WHITE.
     */
    fun resolveColor(color: ContrastModeColor?, defValue: Int = Color.WHITE) =
        when (color) {
            ContrastModeColor.Primary -> primary
            ContrastModeColor.Foreground1 -> foreground1
            ContrastModeColor.Foreground2 -> foreground2
            ContrastModeColor.Background1 -> background1
            ContrastModeColor.Background2 -> background2
            ContrastModeColor.Background3 -> background3
            ContrastModeColor.Background4 -> background4
            ContrastModeColor.Background5 -> background5
            null -> null
        } ?: defValue

    enum class Appearance {
        Dark, Light, Default
    }

    // Delivers a token and value to the registration's callback when run.
    class Dispatcher(
        @JvmField var target: CallbackHost.Registration,
        @JvmField var token: Int,
        @JvmField var subkey: Any?
    ) : Runnable {
        override fun run() {
            target.callback.dispatch(token, subkey)
        }
    }

    /** The colours of an event's theme are parsed as the theme helper parses them. */
    val colorParser: ThemeHelper
        get() = themeHelper

    /** Reports a profile writer's result to its diagnostics callback, on the writer's executor. */
    class ResultTask(
        private val writer: app.SyncActivationUseCase.AotProfileWriter,
        private val code: Int,
        private val data: Any?
    ) : Runnable {
        override fun run() {
            // Nothing is reported when the writer has no diagnostics callback.
            writer.diagnostics?.onResultReceived(code, data)
        }
    }
}

/*
 * Groups the branding screen's factory, presenter and view interfaces: create builds a
 * BrandingComponent from a strict-mode value and a BrandingConfig, and the view exposes the typed
 * input plus display hooks.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode

/**
 * Contract for the branding input screen.
 */
interface BrandingContract {
    fun create(strictMode: FragmentStrictMode.read, config: BrandingConfig): BrandingComponent

    interface Receiver : BaseContract.Presenter {
        fun setValue(value: String)
    }

    interface BrandingView : BaseContract.Screen {
        val brandingInputValue: String
        fun displayBrandingDescription(description: String)
        fun displayBrandingInputHint(brandingHint: String)
        fun displayImage()
    }
}

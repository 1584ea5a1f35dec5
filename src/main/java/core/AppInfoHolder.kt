package core

import android.content.Context
import app.AppEnvironment

/** What the app is: its context and its branding (the name MainApplication.brandingName() gives). */
object AppInfoHolder {
    private const val BRANDING = "examplecorp"

    @JvmStatic
    fun current(): AppInfoHolder = this

    val applicationContext: Context
        get() = AppEnvironment.applicationContext()

    fun branding(): String = rebrand.ifEmpty { BRANDING }

    /** The brand a universal app was rebranded to on its universal login page ("" for none). */
    @Volatile
    private var rebrand = ""

    fun rebrand(brand: String) {
        rebrand = brand
    }

    /** The app's scheme id that the backend calls name: the branding's. */
    fun scheme(): String = BRANDING
}

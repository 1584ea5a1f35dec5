package o

/** The running application as a context, for code that has none of its own: the one the launcher activity stores. */
class ContextProvider private constructor() {

    fun context(): Any? = `DefaultAndroidInfoProvider$Companion`.application

    companion object {
        @JvmField
        val instance = ContextProvider()
    }
}

package o

import android.view.View

/** Declared nowhere in the first commit; written from `CountdownView`: a fresh view id for views built in code. */
object ViewIds {
    @JvmStatic
    fun generate(): Int = View.generateViewId()
}
